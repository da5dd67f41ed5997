/*
 * Declares three suspend lookups by story id, for general stat info, favorite stats and review
 * rating stats, each null when absent.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryFavoriteStatModel
import com.melnevex.shared.models.v2.story.StoryStatInfo

interface StoryStatInfoRepository {
    suspend fun getStoryStatInfo(storyId: String): StoryStatInfo?
    suspend fun getStoryFavoriteStat(storyId: String): StoryFavoriteStatModel?
    suspend fun getStoryReviewStat(storyId: String): RatingStatsModel?
}
