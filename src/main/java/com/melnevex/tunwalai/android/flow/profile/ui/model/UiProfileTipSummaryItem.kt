/*
 * One tip gift summary entry, with the same fields as the gift item except the enabled flag.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTipSummaryItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val fallbackEmoji: String,
    val quantityLabel: String,
)
