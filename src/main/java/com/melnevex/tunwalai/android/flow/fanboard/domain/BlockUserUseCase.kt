package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody

class BlockUserUseCase(
    private val service: FanBoardUserService,
    private val appCode: String = "TUNWALAI_202"
) : FlowUseCase<UpdateUserStatusBody, Long>() {
    /**
     * The return value is the request's actionMelnevexId, not melnevexId, and never depends on the
     * service response.
     */
    override suspend fun execute(params: UpdateUserStatusBody): Long {
        service.blockUser(appCode, params.melnevexId, params)
        return params.actionMelnevexId
    }
}
