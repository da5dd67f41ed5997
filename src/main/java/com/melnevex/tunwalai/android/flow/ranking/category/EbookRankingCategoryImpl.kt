/*
 * Turns one catalog request into a flow of Result states for the category screen. The flow emits
 * Loading, then either Success with the response items or Error with the thrown exception.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@StabilityInferred(parameters = 0)
class EbookRankingCategoryImpl(private val service: CatalogV2ApiRetro) : EbookRankingCategoryRepository {

    override suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>> {
        // The flow is cold, so the request runs on each collection, not when getCategory is
        // called.
        return flow {
            emit(Result.Loading)
            try {
                val response = service.getEbookCategoryList()
                emit(Result.Success(response.data.items))
            } catch (e: Exception) {
                // Failures are emitted as a value rather than thrown, so collectors see Error and
                // the flow then completes.
                emit(Result.Error(e))
            }
        }
    }

}
