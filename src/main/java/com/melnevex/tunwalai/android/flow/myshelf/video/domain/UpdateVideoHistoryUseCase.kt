/*
 * Sends one local video watch-history entry for an id to the repository and returns its nullable
 * Boolean result.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.domain

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.v2.story.LocalVideoWatchHistoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepository

class UpdateVideoHistoryUseCase(private val uploadLocalReadHistoryRepository: UploadLocalReadHistoryRepository) :
    FlowUseCase<UpdateVideoHistoryUseCase.Params, Boolean?>() {
    override suspend fun execute(params: Params): Boolean? {
        // The single entry is wrapped in a one-element BaseListModel to match the repository's
        // list-based request.
        val models = BaseListModel(listOf(params.localVideoWatchHistoryRequestModel))
        return uploadLocalReadHistoryRepository.updateVideoHistory(params.melnevexId, models)
    }

    data class Params(
        val melnevexId: String,
        val localVideoWatchHistoryRequestModel: LocalVideoWatchHistoryRequestModel
    )
}
