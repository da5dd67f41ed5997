/*
 * A StoryDetailEvent that bundles the StoryDetailModel, a StoryDetailChapterPromotionType and a
 * chapter count, so that a single event class covers every promotion type.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType

data class StoryDetailShowChapterPromotionEvent(
    val storyDetail: StoryDetailModel,
    val type: StoryDetailChapterPromotionType,
    val chapterCount: Int,
) : StoryDetailEvent
