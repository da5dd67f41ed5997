/*
 * Holds one ranking tab as a data class, so equality and copy cover all eight fields, including
 * both lists.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeRankingTabUiModel(
    val id: String,
    val title: String,
    val linkUrl: String?,
    val groupId: Int,
    val rankingTypeKey: String,
    val contentType: HomeComposeRankingContentType,
    val items: List<HomeComposeRankingItemUiModel>,
    val periodTabs: List<HomeComposeRankingPeriodTabUiModel>,
)
