/*
 * Implements the repository by sending each request straight to the catalog API. Nothing is cached
 * or mapped, and failures are left for the caller, the paging source, to handle.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.data.TunListFilter

class TunListLandingRepositoryImpl(
    private val catalogApi: CatalogV2ApiRetro
) : TunListLandingRepository {
    override suspend fun getTunListFilter(
        filter: TunListFilter,
        page: Int,
        size: Int
    ): ApiResult<PagedTunListModel<TunListResponseModel>> {
        // The page size arrives as size and is passed on as the API's take argument.
        return catalogApi.getTunListAllFilter(
            filter = filter,
            page = page,
            take = size
        )
    }
}
