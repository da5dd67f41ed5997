/*
 * Fetches a user's favorite stories and their last-read times from the member API. Each method
 * passes melnevexId and type through unchanged and returns the response's item list as
 * Result.Success. Any Exception becomes Result.Error, so callers never see a throw.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class AllStoryFavoriteRepositoryImpl(private val memberApi: MemberApiService) : AllStoryFavoriteRepository  {

    override suspend fun execute(
        melnevexId: String, type: String
    ): Result<List<LibraryFavModel>> {
        return try {
            // Reading .data.items happens inside the try, so an exception from the call or from
            // reading the response becomes Result.Error.
            val response = memberApi.inquiryFavoriteStoryList(melnevexId, type).data.items
            Result.Success(response)
        } catch (ex: Exception) {
            Result.Error(ex)
        }
    }

    override suspend fun executeLastFav(
        melnevexId: String, type: String
    ): Result<List<LastReadTimeInfo>> {
        return try {
            val response = memberApi.inquiryFavoriteStoryListUpdateTime(melnevexId, type).data.items
            Result.Success(response)
        } catch (ex: Exception) {
            Result.Error(ex)
        }
    }
}
