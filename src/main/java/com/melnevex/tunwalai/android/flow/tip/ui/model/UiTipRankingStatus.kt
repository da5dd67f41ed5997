/*
 * A status message with an optional item; isNotAllowed defaults to false.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.model

data class UiTipRankingStatus(
    val message: String,
    val item: UiTipRankingItem? = null,
    val isNotAllowed: Boolean = false,
)
