/*
 * Sends one topic's fan board status to the service and, once that call returns, echoes the topic
 * id and status back as the result; nothing is stored locally.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

/**
 * domain layer
 */
class UpdateFanBoardTopicStatusUseCase(
    private val service: FanBoardUserService,
    private val appCode: String = "TUNWALAI_202"
) :
    FlowUseCase<UpdateFanBoardTopicStatusBody, UpdateFanBoardTopicResult>() {

    override suspend fun execute(params: UpdateFanBoardTopicStatusBody): UpdateFanBoardTopicResult {
        // The status goes as its ordinal, so enum order decides the value sent.
        service.updateFanBoardTopicStatus(
            appCode, params.melnevexId, params.topicId, params.status.ordinal
        )
        return UpdateFanBoardTopicResult(params.topicId, params.status)
    }


}
