/*
 * Decides whether a user may comment on an owner's fan board. A text match against the owner's id
 * short-circuits to true; otherwise the service decides.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.shared.models.DefaultValueModel
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class CheckAllowCommentUseCase(
    private val service: FanBoardUserService,
    private val appCode: String = "TUNWALAI_202"
) : FlowUseCase<CheckAllowCommentParams, Boolean>() {
    override suspend fun execute(params: CheckAllowCommentParams): Boolean {
        // The owner may always comment on their own board
        return when (params.melnevexId == params.ownerId.toString()) {
            true -> true
            // The service is asked only when the ids differ, for example "12" against owner 7. Its
            // data is cast to DefaultValueModel, and isValue is the answer.
            false -> service.checkAllowComment(appCode, params.melnevexId, params.ownerId)
                .let { it.data as DefaultValueModel }
                .isValue
        }
    }

}
