/*
 * Immutable state for a comic detail promotion section that pairs an ebook list with a Pinto list,
 * each with its own see-all flag.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

/**
 * Pinto keeps a separate total count beside its item list, while ebooks carry two badge flags
 * instead.
 */
data class ComicDetailEbookPromotionUiModel(
    val title: String,
    val ebookItems: List<ComicDetailEbookPromotionItemUiModel>,
    val shouldShowEbookSeeAll: Boolean,
    val hasUnlockChapterBadge: Boolean,
    val hasCoinDiscountBadge: Boolean,
    val pintoItems: List<ComicDetailPintoPromotionItemUiModel>,
    val pintoTotalCount: Int,
    val shouldShowPintoSeeAll: Boolean,
)
