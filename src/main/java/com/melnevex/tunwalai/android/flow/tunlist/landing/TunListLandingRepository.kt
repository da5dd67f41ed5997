package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.data.TunListFilter

/**
 * The contract the paging source uses to fetch one page of filtered tun lists, returning the API
 * result wrapper as it is.
 */
interface TunListLandingRepository {
    suspend fun getTunListFilter(
        filter: TunListFilter,
        page: Int,
        size: Int
    ): ApiResult<PagedTunListModel<TunListResponseModel>>
}
