/*
 * Wraps the member API recommendation call in a Result.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class TunListRecommendRepositoryImpl(
    private val memberApi: MemberApiService
) : TunListRecommendRepository {

    override suspend fun getTunListRecommend(
        melnevexId: String,
        cursor: String?
    ): Result<PagedListModel<TunListRecommendResponseModel>> {
        return try {
            val response = memberApi.getTunListRecommend(melnevexId, cursor)
            Result.Success(response.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
