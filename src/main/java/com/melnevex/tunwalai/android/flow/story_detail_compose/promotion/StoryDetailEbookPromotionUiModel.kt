/*
 * Groups ebook promotion items, their see-all and badge flags, and Pinto promotion items, with a
 * Pinto total count stored apart from the size of pintoItems.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

data class StoryDetailEbookPromotionUiModel(
    val title: String,
    val ebookItems: List<StoryDetailEbookPromotionItemUiModel>,
    val shouldShowEbookSeeAll: Boolean,
    val hasUnlockChapterBadge: Boolean,
    val hasCoinDiscountBadge: Boolean,
    val pintoItems: List<StoryDetailPintoPromotionItemUiModel>,
    val pintoTotalCount: Int,
    val shouldShowPintoSeeAll: Boolean,
)
