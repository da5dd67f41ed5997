/*
 * Implements VideoRepository by forwarding each call to one of four injected services and
 * returning the response's data field. No state is kept between calls, so calls may come in any
 * order.
 */
package com.melnevex.tunwalai.android.flow.video.repo

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.api.apiretro.AnalyticApiRetro
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.flow.video.player.model.VideoContentModel
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AppConfig

class VideoRepositoryImpl(
    private val service: MemberApiService,
    private val catService: CatalogV2ApiRetro,
    private val analyticApiRetro: AnalyticApiRetro,
    private val writerService: WriterService
) : VideoRepository {
    override suspend fun getVideoContent(videoId: Int): VideoContentModel? {
        val instance = AppConfig.getInstance()
        // The id comes from the AppConfig singleton rather than a parameter, unlike the permission
        // and owner-access methods; if no id is stored, an empty string is sent.
        val melnevexId = instance.getMelnevexId()
        return service.getVideoContent(melnevexId.orEmpty(), videoId).data
    }

    override suspend fun getVideoEPListAll(videoId: Int): BaseListModel<VideoEpisodeListModel>? {
        return catService.getAllEpisodeList(videoId).data
    }

    override suspend fun getEpisodeDetail(id: Int): EpisodeDetailModel? {
        return catService.getEpisodeDetail(id).data
    }

    override suspend fun getVideoDetail(videoId: Int): VideoDetailModel? {
        return catService.getVideoDetail(videoId).data
    }

    /**
     * The override narrows the return type to non-null, which Kotlin allows. Callers going through
     * the interface still see a nullable type, even though this body never returns null.
     */
    override suspend fun getLatestVideoEpList(videoId: Int): MutableList<VideoEpisodeListModel> {
        // toMutableList copies the items into a new list, so callers can change it without
        // altering the response object.
        return catService.getLatestVideoEpList(videoId).data.items.toMutableList()
    }

    override suspend fun getVideoEpisodePermissions(melnevexId: String, videoId: Int): MutableList<Long> {
        return service.getVideoEpisodePermissions(melnevexId, videoId).data.items.toMutableList()
    }

    /**
     * The analytic call returns nothing to the caller.
     */
    override suspend fun logAnalyticVideoView(videoId: Int) {
        analyticApiRetro.sendVideoStatistic(videoId)
    }
    override suspend fun logAnalyticEpisodeView(edisodeId: Int) {
        analyticApiRetro.sendEpisodeStatistic(edisodeId)
    }

    override suspend fun checkVideoOwnerAccess(melnevexId: String, videoId: Int): Boolean {
        // Only the isValue flag of the response data is returned.
        return writerService.checkVideoOwnerAccess(melnevexId, videoId).data.isValue
    }
}
