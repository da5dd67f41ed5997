/*
 * Wraps a view model as a two-argument function that forwards a promotion type and a chapter count
 * to onChapterPromotionClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 and the signature string, where the trailing "I" marks the Int count, describe the
 * target method for reflection and equality.
 */
class OnChapterPromotionClickReference(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onChapterPromotionClick",
    "onChapterPromotionClick(Lcom/melnevex/tunwalai/android/flow/story_detail_compose/promotion/StoryDetailChapterPromotionType;I)V",
    0,
), Function2<StoryDetailChapterPromotionType, Int, Any?> {
    /**
     * Arguments reach the view model in the same order: type first, then chapterCount.
     */
    override fun invoke(
        type: StoryDetailChapterPromotionType,
        chapterCount: Int,
    ) {
        (receiver as StoryDetailComposeViewModel).onChapterPromotionClick(type, chapterCount)
    }
}
