package com.melnevex.tunwalai.android.flow.video.player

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
     * Passes the id straight to the repository and returns its result unchanged.
     */
    override suspend fun execute(params: Params) =
        videoRepository.getEpisodeDetail(params.id)

}
