package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class GetEpisodeDetailUseCase(
    private val videoRepository: VideoRepository
) : FlowUseCase<GetEpisodeDetailUseCase.Params, EpisodeDetailModel>() {
    data class Params(
        val id: Int
    )

    /**
     * Passes the id straight to the repository; an episode without detail ends the flow in an
     * error.
     */
    override suspend fun execute(params: Params): EpisodeDetailModel =
        videoRepository.getEpisodeDetail(params.id)
            ?: throw NoContentException("episode ${params.id} has no detail")

}
