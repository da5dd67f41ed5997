package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody

/**
 * appCode defaults to a fixed code. melnevexId is passed to the service apart from the body, and the
 * id returned is actionMelnevexId, not melnevexId.
 */
class UnblockUserUseCase(private val service: FanBoardUserService, private val appCode: String = "TUNWALAI_202") :
    FlowUseCase<UpdateUserStatusBody, Long>() {
    override suspend fun execute(params: UpdateUserStatusBody): Long {
        service.unblockUser(appCode, params.melnevexId, params)
        return params.actionMelnevexId
    }
}
