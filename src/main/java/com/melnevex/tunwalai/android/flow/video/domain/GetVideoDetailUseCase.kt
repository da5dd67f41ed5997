/*
 * Fetches one video's detail from the repository by id. A null result becomes a NoContentException
 * naming that id, so execute returns a non-null VideoDetailModel or throws.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class GetVideoDetailUseCase(private val videoRepository: VideoRepository) :
    FlowUseCase<GetVideoDetailUseCase.Params, VideoDetailModel>() {

    override suspend fun execute(parameters: Params): VideoDetailModel {
        return videoRepository.getVideoDetail(parameters.videoId)
            ?: throw NoContentException("video ${parameters.videoId} has no detail")
    }

    data class Params(val videoId: Int)
}
