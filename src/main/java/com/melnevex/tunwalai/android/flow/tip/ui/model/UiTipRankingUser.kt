/*
 * One user entry in a ranking, with display-ready labels; topItem may be null.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.model

data class UiTipRankingUser(
    val rankLabel: String,
    val displayName: String,
    val avatarUrl: String,
    val isCurrentUser: Boolean,
    val coinLabel: String,
    val topItem: UiTipRankingItem?,
)
