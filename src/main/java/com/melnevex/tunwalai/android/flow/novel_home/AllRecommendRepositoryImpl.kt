/*
 * Asks the member API for one member's home recommendations and unwraps the response's data.items
 * list into Result.Success. A thrown Exception becomes Result.Error instead of reaching the
 * caller, so callers branch on the Result rather than using try/catch.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class AllRecommendRepositoryImpl(private val apiService: MemberApiService) :
    AllRecommendRepository {

    override suspend fun execute(melnevexId: String): Result<List<StoryRecommendationModel>> {
        return try {
            val result = apiService.getHomeRecommend(melnevexId)
            // Any exception is caught below and returned as Result.Error.
            val item = result.data.items
            Result.Success(item)
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }
}
