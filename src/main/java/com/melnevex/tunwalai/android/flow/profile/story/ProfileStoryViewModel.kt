/*
 * Builds the paged story stream for one member by feeding ProfileStoryPagingSource into a Pager
 * with pages of 10.
 */
package com.melnevex.tunwalai.android.flow.profile.story

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileStoryViewModel(
    private val profileRepository: ProfileRepository
) : ViewModel() {

    fun getProfileStoryList(memberId: String?): Flow<PagingData<ProfileStoryInfo>> {
        if (memberId == null) throw IllegalArgumentException("MemberId == null")

        // The factory builds a new source on each refresh, because Paging needs a fresh
        // PagingSource after invalidation.
        return Pager(config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { ProfileStoryPagingSource(profileRepository, memberId) }).flow
    }

}
