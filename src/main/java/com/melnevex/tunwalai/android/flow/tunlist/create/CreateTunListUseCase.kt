/*
 * Creates a tun list through the repository for the given melnevex id and returns the repository's
 * String. SaveTunlistCollector passes that String on as the new list's id. TunListCreateViewModel
 * reaches this class through FlowUseCase's invoke.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository

class CreateTunListUseCase(private val tunListRepository: TunListRepository) :
    FlowUseCase<CreateTunListUseCase.Params, String>() {
    data class Params(val melnevexId: String, val tunListCreateModel: TunlistCreateModel)

    override suspend fun execute(params: Params): String {
        return tunListRepository.createTunList(params.melnevexId, params.tunListCreateModel)
    }
}
