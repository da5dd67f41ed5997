package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.video.DeleteVideoHistoriesRequest
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class DeleteBookmarksRepositoryImpl(private val memberApi: MemberApiService) :
    DeleteBookmarksRepository {
    override suspend fun execute(melnevexId: String, deleteList: List<Int>): Result<Boolean> {
        return try {
            // The ids are sent wrapped in a BaseListModel, not as a bare list.
            val model = BaseListModel(deleteList)
            val response = memberApi.deleteStoryBookmarks(melnevexId, model)
            // An empty list is still sent. A rejected request gives Success(false), not Error.
            Result.Success(response.isSuccessful)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun executeVideo(melnevexId: String, deleteList: List<Int>): Result<Boolean> {
        return try {
            // The watch-history endpoint is only offered as an Rx call; it is awaited on the
            // caller's (io) dispatcher. A failed request throws and gives Error.
            memberApi.deleteVideoHistoriesRX(melnevexId, DeleteVideoHistoriesRequest(deleteList)).blockingGet()
            Result.Success(true)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
