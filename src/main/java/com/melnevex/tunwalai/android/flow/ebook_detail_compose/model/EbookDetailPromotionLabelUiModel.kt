/*
 * Pairs a promotion's display text with its EbookDetailPromotionAction value.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

data class EbookDetailPromotionLabelUiModel(
    val label: String,
    val action: EbookDetailPromotionAction,
)
