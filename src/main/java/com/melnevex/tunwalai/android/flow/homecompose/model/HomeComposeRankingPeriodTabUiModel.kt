/*
 * Groups one ranking period tab's ranked items with its optional period.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeRankingPeriodTabUiModel(
    val id: String,
    val title: String,
    val items: List<HomeComposeRankingItemUiModel>,
    val period: HomeComposeRankingPeriod?,
)
