/*
 * Declares uploads of a member's locally recorded reading history and video watch history, each
 * sent as one BaseListModel batch and answered with a Boolean.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.v2.story.LocalReadHistoryRequestModel
import com.melnevex.shared.models.v2.story.LocalVideoWatchHistoryRequestModel

interface UploadLocalReadHistoryRepository {
    suspend fun execute(melnevexId: String, listReadHistory: BaseListModel<LocalReadHistoryRequestModel>): Boolean
    suspend fun updateVideoHistory(melnevexId: String, listReadHistory: BaseListModel<LocalVideoWatchHistoryRequestModel>): Boolean
}
