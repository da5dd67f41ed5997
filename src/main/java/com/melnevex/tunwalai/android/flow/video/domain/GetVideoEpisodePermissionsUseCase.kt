package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class GetVideoEpisodePermissionsUseCase(private val videoRepository: VideoRepository) :
    FlowUseCase<GetVideoEpisodePermissionsUseCase.Params, List<Long>>() {

    /**
     * Returns the repository's List<Long> for the given melnevexId and videoId; both are required
     * and forwarded by name.
     */
    override suspend fun execute(parameters: Params): List<Long> {
        return videoRepository.getVideoEpisodePermissions(
            melnevexId = parameters.melnevexId,
            videoId = parameters.videoId
        ).orEmpty()
    }

    data class Params(val melnevexId: String, val videoId: Int)
}
