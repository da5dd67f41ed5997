/*
 * Fetches comic ranking categories as a cold Flow. Each collection emits Loading, then Success
 * with the response's data items, or Error wrapping any exception thrown. The request runs on
 * collection, not when getCategory is called.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ComicRankingCategoryImpl(private val service: CatalogV2ApiRetro) :
    ComicRankingCategoryRepository {
    override suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>> {
        return flow {
            emit(Result.Loading)

            try {
                val response = service.getComicCategoryList().data.items
                emit(Result.Success(response))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }

        }
    }
}
