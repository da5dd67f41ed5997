/*
 * Fetches one page of the current user's blocked list from the service. It returns that page with
 * its start offset and a flag saying whether more items may follow.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AppConfig

class GetBlockUserListUseCase(private val service: FanBoardUserService) :
    FlowUseCase<PaginationParams, PaginationResult<BlockUserNetwork>>() {

    override suspend fun execute(params: PaginationParams): PaginationResult<BlockUserNetwork> {
        // The `!!` throws if no id is stored, so a signed-in config must exist before this runs.
        val melnevexId = AppConfig.getInstance().getMelnevexId()!!
        val response =
            service.getUserBlockList("TUNWALAI_202", melnevexId, params.start, params.length)
        // With length 10, a page of 10 items sets the flag true and 7 sets it false. A final page
        // of exactly 10 still reports true, and the next request then comes back empty.
        val data = response.data.items
        // A full page means more items may follow.
        return PaginationResult(params.start, data, data.size == params.length)
    }
}
