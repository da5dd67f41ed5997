/*
 * Records an episode view by passing the Int parameter unchanged to the repository's analytics
 * logger, returning Unit.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class EpisodeViewLogUseCase(private val videoRepository: VideoRepository) :
    FlowUseCase<Int, Unit>() {
    override suspend fun execute(params: Int) {
        videoRepository.logAnalyticEpisodeView(params)
    }
}
