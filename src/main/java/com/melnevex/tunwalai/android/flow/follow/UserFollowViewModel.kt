/*
 * Wraps a follow repository in a Paging pager and exposes a stream of paged follow entries for one
 * member.
 */
package com.melnevex.tunwalai.android.flow.follow

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.UserFollowModel
import kotlinx.coroutines.flow.Flow

class UserFollowViewModel(private val userFollowRepository: UserFollowRepository) : ViewModel() {

    fun getUserFollowList(memberId: String): Flow<PagingData<UserFollowModel>> {
        // Each call creates a new Pager, so separate calls give independent streams; paging starts
        // at key 1 with a page size of 50, and the factory builds a fresh source whenever the
        // pager needs one.
        return Pager(
            config = PagingConfig(
                pageSize = 50
            ),
            initialKey = 1,
            pagingSourceFactory = {
                UserFollowPagingSource(memberId, userFollowRepository)
            }
        ).flow
    }
}
