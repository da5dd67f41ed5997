/*
 * Defines a single suspend lookup that returns one numbered page of follow entries for a member,
 * so different sources can be swapped in.
 */
package com.melnevex.tunwalai.android.flow.follow

import com.melnevex.shared.models.UserFollowModel
import com.melnevex.shared.models.tunlist.PagedTunListModel

interface UserFollowRepository {
    suspend fun getUserFollowList(
        memberId: String,
        page: Int
    ): PagedTunListModel<UserFollowModel>
}
