/*
 * Describes what a ranking list screen shows: header text, optional light and dark backgrounds,
 * sort and period choices with the current pick of each, loaded rows and further-loading state.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.model

data class SeeAllRankingScreenUiModel(
    val title: String,
    val description: String,
    val lightBackgroundUrl: String?,
    val darkBackgroundUrl: String?,
    val contentType: SeeAllRankingContentTypeOption,
    val sourceType: SeeAllRankingSourceTypeOption,
    val sortOptions: List<SeeAllRankingSortOption>,
    val selectedSort: SeeAllRankingSortOption,
    val periodOptions: List<SeeAllRankingPeriodOption>,
    val selectedPeriod: SeeAllRankingPeriodOption,
    val items: List<SeeAllRankingItemUiModel>,
    val loadMoreState: SeeAllRankingLoadMoreState,
)
