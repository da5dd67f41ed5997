package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.common.Result

/**
 * Fetches the recommended stories for the member identified by melnevexId.
 */
interface AllRecommendRepository {
    suspend fun execute(melnevexId: String): Result<List<StoryRecommendationModel>>
}
