/*
 * Carries the house, section and group ids plus the starting sort, period and header text used to
 * open a ranking list.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.model

data class SeeAllRankingLaunchArgs(
    val houseId: Int,
    val sectionId: Int,
    val contentType: SeeAllRankingContentTypeOption,
    val sourceType: SeeAllRankingSourceTypeOption,
    val selectedSort: SeeAllRankingSortOption,
    val selectedPeriod: SeeAllRankingPeriodOption,
    val groupId: Int,
    val title: String,
    val description: String,
    val lightBackgroundUrl: String?,
    val darkBackgroundUrl: String?,
)
