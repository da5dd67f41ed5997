/*
 * Sends locally stored reading history and video watch history to the member API, passing
 * melnevexId and the batch straight through. Neither method reads the response or catches
 * exceptions: a call that returns yields true, and a call that throws passes its exception to the
 * caller.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.v2.story.LocalReadHistoryRequestModel
import com.melnevex.shared.models.v2.story.LocalVideoWatchHistoryRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class UploadLocalReadHistoryRepositoryImpl(private val memberApi: MemberApiService) : UploadLocalReadHistoryRepository {

    override suspend fun execute(
        melnevexId: String,
        listReadHistory: BaseListModel<LocalReadHistoryRequestModel>
    ): Boolean {
        memberApi.uploadLocalReadHistory(melnevexId, listReadHistory)
        // True only means the API call returned without throwing; the server's reply is not
        // examined.
        return true
    }

    override suspend fun updateVideoHistory(
        melnevexId: String,
        listReadHistory: BaseListModel<LocalVideoWatchHistoryRequestModel>
    ): Boolean {
        memberApi.uploadVideoWatchHistory(melnevexId, listReadHistory)
        // Like execute, this reports true whenever the video upload call returns.
        return true
    }
}
