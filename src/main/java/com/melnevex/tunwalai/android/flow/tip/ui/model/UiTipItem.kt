/*
 * A tip option for display, with its coin amount beside a ready-made label.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.model

data class UiTipItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val fallbackEmoji: String,
    val coinAmount: Int,
    val coinLabel: String,
)
