/*
 * Puts a chapter promotion model into the sealed packed-item type, so it can share one list with
 * other entries.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionUiModel

data class StoryDetailChapterPromotionPackedItemUiModel(
    val uiModel: StoryDetailChapterPromotionUiModel
) : StoryDetailPackedItemUiModel
