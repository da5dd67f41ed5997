/*
 * Deletes every story bookmark through the member API, and turns any thrown exception into an
 * Error result.
 */
package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class DeleteAllBookmarksRepositoryImpl(private val memberApi: MemberApiService) :
    DeleteAllBookmarksRepository {
    override suspend fun execute(melnevexId: String): Result<Boolean> {
        return try {
            val response = memberApi.deleteAllStoryBookmarks(melnevexId)
            // An HTTP status outside 200–299 still gives Success(false) rather than Error.
            Result.Success(response.isSuccessful)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
