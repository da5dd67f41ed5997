/*
 * Serves the members a member follows by asking the catalog service for one page and returning
 * only the response's data payload.
 */
package com.melnevex.tunwalai.android.flow.follow

import com.melnevex.shared.models.UserFollowModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class UserFollowingRepositoryImpl(private val catalogService: CatalogV2ApiRetro) :
    UserFollowRepository {

    override suspend fun getUserFollowList(
        memberId: String,
        page: Int
    ): PagedTunListModel<UserFollowModel> {
        // Same shape as the follower lookup but calls the following endpoint; the page number is
        // passed straight through.
        return catalogService.getUserFollowingList(memberId, page).data
    }
}
