/*
 * Groups the top users and the item list shown by one ranking.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.model

data class UiTipRanking(
    val topUsers: List<UiTipRankingUser>,
    val items: List<UiTipRankingItem>,
)
