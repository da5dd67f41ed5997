/*
 * Translates the Explore screen's UI tab enums into the usecase layer's content and ranking types,
 * one value to one value. Each when is an exhaustive expression with no else branch, so a new UI
 * tab value stops compilation until it is mapped here.
 */
package com.melnevex.tunwalai.android.flow.explore.presentation.mapper

import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreContentType
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreRankingType

/**
 * Maps UI tab selections to usecase-layer enums.
 */
object ExploreTypeDomainMapper {
    fun map(contentTab: ExploreContentTab): ExploreContentType = when (contentTab) {
        ExploreContentTab.Novel -> ExploreContentType.Novel
        ExploreContentTab.Ebook -> ExploreContentType.Ebook
        ExploreContentTab.Comic -> ExploreContentType.Comic
    }

    /**
     * The tab names line up one to one, and the ranking mapping does not depend on the content
     * tab.
     */
    fun map(rankingTab: ExploreRankingTab): ExploreRankingType = when (rankingTab) {
        ExploreRankingTab.BestSeller -> ExploreRankingType.BestSeller
        ExploreRankingTab.Trending -> ExploreRankingType.Trending
        ExploreRankingTab.Popular -> ExploreRankingType.Popular
        ExploreRankingTab.Newest -> ExploreRankingType.Newest
        ExploreRankingTab.Updated -> ExploreRankingType.Updated
        ExploreRankingTab.RecentlyEnded -> ExploreRankingType.RecentlyEnded
        ExploreRankingTab.Promoted -> ExploreRankingType.Promoted
    }
}
