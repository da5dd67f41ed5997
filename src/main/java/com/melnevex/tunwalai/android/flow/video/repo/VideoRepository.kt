/*
 * Declares the suspend operations the video flow calls to fetch video content, details, episode
 * lists and episode permission ids, to check owner access, and to log video and episode views.
 */
package com.melnevex.tunwalai.android.flow.video.repo

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel

/**
 * Every method that returns a value declares it nullable, so callers must handle null.
 */
interface VideoRepository {
    suspend fun getVideoContent(videoId: Int): VideoContentModel?
    suspend fun getVideoEPListAll(videoId: Int): BaseListModel<VideoEpisodeListModel>?
    suspend fun getEpisodeDetail(id: Int): EpisodeDetailModel?
    suspend fun getVideoDetail(videoId: Int): VideoDetailModel?
    suspend fun getLatestVideoEpList(videoId: Int): MutableList<VideoEpisodeListModel>?
    suspend fun getVideoEpisodePermissions(melnevexId: String, videoId: Int): MutableList<Long>?
    suspend fun logAnalyticVideoView(videoId: Int)
    suspend fun logAnalyticEpisodeView(edisodeId: Int)
    /**
     * The Boolean? result has three outcomes to handle: true, false or null.
     */
    suspend fun checkVideoOwnerAccess(melnevexId: String, videoId: Int): Boolean?
}
