/*
 * Builds the paging stream of a member's published tun lists, backed by
 * PublishedTunListPagingSource reading from ProfileRepository.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow

class ProfileTunListViewModel(val profileRepository: ProfileRepository) : ViewModel() {
    /**
     * Each call creates a new Pager starting at page 1. initialLoadSize equals pageSize, so every
     * page number covers 40 items. The next page is requested once loading comes within 10 items
     * of the end.
     */
    fun getPublishedTunList(memberId: String): Flow<PagingData<TunListResponseModel>> {
        return Pager(
            PagingConfig(
                pageSize = 40,
                prefetchDistance = 10,
                initialLoadSize = 40,
            ),
            initialKey = 1
        ) {
            PublishedTunListPagingSource(
                profileRepository,
                memberId
            )
        }.flow
    }
}
