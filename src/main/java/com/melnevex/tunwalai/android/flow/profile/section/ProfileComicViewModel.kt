/*
 * Gives the UI a paged stream of a member's published comics, built on ProfileComicPagingSource
 * and requested ten items at a time.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileComicViewModel(private val profileRepository: ProfileRepository) : ViewModel() {
    fun getProfileComicList(memberId: String): Flow<PagingData<ProfileComicInfo>> {
        // The factory makes a fresh source for each refresh, because Paging cannot reuse an
        // invalidated source; each call also builds a new Pager and flow.
        val pager = Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { ProfileComicPagingSource(memberId, profileRepository) }
        )
        return pager.flow
    }
}
