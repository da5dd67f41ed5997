/*
 * A ranking item shown by image or fallback emoji, with quantity and label.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.model

data class UiTipRankingItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val fallbackEmoji: String,
    val quantity: Int,
    val quantityLabel: String,
)
