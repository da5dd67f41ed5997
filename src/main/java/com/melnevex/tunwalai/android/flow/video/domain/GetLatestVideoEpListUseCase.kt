/*
 * Fetches the latest episode list for a video id through the repository.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class GetLatestVideoEpListUseCase( private val videoRepository: VideoRepository) :
    FlowUseCase<GetEpisodeList.Params, List<VideoEpisodeListModel>>() {
    override suspend fun execute(params: GetEpisodeList.Params): List<VideoEpisodeListModel> {
        // orEmpty turns a null repository result into an empty list, so callers never receive
        // null.
        return videoRepository.getLatestVideoEpList(params.videoId).orEmpty()
    }
}
