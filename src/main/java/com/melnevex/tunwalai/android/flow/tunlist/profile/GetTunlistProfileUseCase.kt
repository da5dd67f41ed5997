/*
 * Loads a profile's paged list from the catalog API for the given string parameter, running the
 * call on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.tunlist.profile

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTunlistProfileUseCase(private val service: CatalogV2ApiRetro) :
    FlowUseCase<String, PagedTunListModel<TunListResponseModel>>() {

    override suspend fun execute(params: String): PagedTunListModel<TunListResponseModel> =
        withContext(Dispatchers.IO) {
            // blockingGet waits on the current thread for the result, which is why this runs under
            // Dispatchers.IO. Only the data field is returned.
            service.getProfileTunlist(params).blockingGet().data
        }

}
