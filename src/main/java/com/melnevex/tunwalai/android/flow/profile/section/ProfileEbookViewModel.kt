/*
 * Exposes a member's published ebooks as a paged stream, where each call builds a Pager whose
 * pages come from a new PublishedEbookPagingSource over the repository, starting at key 0.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileEbookViewModel(private val profileRepository: ProfileRepository) : ViewModel() {
    
    /**
     * Each page and the first load hold 40 items, and the next page is requested once scrolling
     * comes within 10 items of the loaded end.
     */
    fun getPublishedEbook(memberId: String): Flow<PagingData<ProfileEbookInfo>> =
        Pager(
            config = PagingConfig(pageSize = 40, prefetchDistance = 10, initialLoadSize = 40),
            initialKey = 0,
            pagingSourceFactory = { PublishedEbookPagingSource(profileRepository, memberId) }
        ).flow
}
