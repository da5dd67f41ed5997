package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

/**
 * Passes melnevexId and videoId unchanged to the repository and returns its Boolean as the result.
 */
class CheckVideoOwnerAccessUseCase(private val videoRepository: VideoRepository) :
    FlowUseCase<CheckVideoOwnerAccessUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        return videoRepository.checkVideoOwnerAccess(params.melnevexId, params.videoId) ?: false
    }

    data class Params(
        val melnevexId: String,
        val videoId: Int
    )

}
