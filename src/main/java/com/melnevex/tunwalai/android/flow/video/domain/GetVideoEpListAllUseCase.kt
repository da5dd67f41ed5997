/*
 * Loads a video's full episode list, with the video id passed as a bare Int parameter. A null list
 * from the repository becomes a NoContentException naming that id, so id 7 gives "video 7 has no
 * episode list".
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository

class GetVideoEpListAllUseCase(private val videoRepository: VideoRepository) :
    FlowUseCase<Int, BaseListModel<VideoEpisodeListModel>>() {

    override suspend fun execute(parameters: Int): BaseListModel<VideoEpisodeListModel> {
        return videoRepository.getVideoEPListAll(parameters)
            ?: throw NoContentException("video $parameters has no episode list")
    }
}
