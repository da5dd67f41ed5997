/*
 * Wraps a review UI model so it can stand as a StoryDetailPackedItemUiModel entry.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.review.StoryDetailReviewUiModel

data class StoryDetailReviewPackedItemUiModel(
    val uiModel: StoryDetailReviewUiModel,
) : StoryDetailPackedItemUiModel
