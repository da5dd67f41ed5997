/*
 * This is the contract the category view model takes through its constructor.
 * EbookRankingCategoryImpl implements it over the catalog API.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface EbookRankingCategoryRepository {
    suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>>
}
