/*
 * Declares suspending lookups of a member's bookmark and own review for a story, each returned
 * wrapped in Result.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result

interface ReadProgressRepository {
    suspend fun execute(melnevexId: String, storyId: String): Result<StoryBookmarkModel>
    suspend fun getMyReview(melnevexId: String, storyId: String): Result<ReviewInfoResponseModel>
}
