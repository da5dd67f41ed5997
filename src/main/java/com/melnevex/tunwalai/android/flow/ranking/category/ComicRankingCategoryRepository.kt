/*
 * Source of comic ranking categories as a Flow of Loading, Success or Error states.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface ComicRankingCategoryRepository {
    suspend fun getCategory(): Flow<Result<List<RankingCategoryNetwork>>>
}
