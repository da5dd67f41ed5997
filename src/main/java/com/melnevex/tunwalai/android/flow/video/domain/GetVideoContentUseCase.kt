/*
 * Fetches video content for an Int id by delegating to the repository, keeping its nullable
 * result, so callers must handle a missing model.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class GetVideoContentUseCase( private val videoRepository: VideoRepository) :
    FlowUseCase<Int, VideoContentModel?>() {

    override suspend fun execute(params: Int): VideoContentModel? {
        return videoRepository.getVideoContent(params)
    }
}
