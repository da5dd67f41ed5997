/*
 * Each stat lookup calls the matching catalog v2 API method with the story id and returns the
 * response's data field unchanged, so a missing field comes back as null.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryFavoriteStatModel
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class StoryStatInfoRepositoryImpl(
        private val service: CatalogV2ApiRetro
) : StoryStatInfoRepository {

    override suspend fun getStoryStatInfo(storyId: String): StoryStatInfo? {
        // Only this call uses the Async-named endpoint, but all three unwrap data the same way.
        return service.getStoryStatInfoAsync(storyId).data
    }

    override suspend fun getStoryFavoriteStat(storyId: String): StoryFavoriteStatModel? {
        return service.getStoryFavoriteStat(storyId).data
    }

    override suspend fun getStoryReviewStat(storyId: String): RatingStatsModel? {
        return service.getStoryReviewStat(storyId).data
    }
}
