/*
 * Abstracts fetching one cursor-based page of recommended tun lists for a member id, reporting the
 * outcome as a Result.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.common.Result

interface TunListRecommendRepository {
    suspend fun getTunListRecommend(
        melnevexId: String,
        cursor: String?
    ): Result<PagedListModel<TunListRecommendResponseModel>>
}
