/*
 * Sends an analytic view log for the given video id through the repository. It returns Unit and
 * adds no handling around the call.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class VideoViewLogUseCase(private val videoRepository: VideoRepository)
    : FlowUseCase<Int, Unit>() {

    override suspend fun execute(parameters: Int) {
        videoRepository.logAnalyticVideoView(parameters)
    }
}
