/*
 * Describes a home-feed ranking section with two tab lists, plain tabs and period tabs. It keeps
 * the starting index for each list, which is not checked against the list sizes here, plus a
 * loading flag and the number of items per page.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeRankingSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel?,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val contentType: HomeComposeRankingContentType,
    val sourceType: HomeComposeRankingSourceType,
    val tabs: List<HomeComposeRankingTabUiModel>,
    val periodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    val defaultSelectedTabIndex: Int = 0,
    val defaultSelectedPeriodTabIndex: Int = 0,
    val isLoading: Boolean = false,
    val supportsRemoteRefresh: Boolean = true,
    val pageItemCount: Int = 5,
) : HomeComposeFeedSectionUiModel {
    /**
     * Empty when the header is absent.
     */
    override val title: String
        get() = header?.title.orEmpty()
}
