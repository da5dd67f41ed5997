/*
 * Handles a tap on a ranking section header by firing two callbacks. The first is a generic
 * see-more event carrying the feed slug, section position and title fixed at construction. The
 * second is the ranking handler, which gets the tapped tab and optional period.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel

class HomeComposeFeedRankingHeaderHandler(
    private val onSectionSeeMoreClick: (String, Int, String) -> Unit,
    private val rawFeedSlug: String,
    private val sectionSequence: Int,
    private val section: HomeComposeFeedSectionUiModel,
    private val onRankingHeaderClick: (
        HomeComposeRankingSectionUiModel,
        HomeComposeRankingTabUiModel,
        HomeComposeRankingPeriodTabUiModel?
    ) -> Unit
) {
    /**
     * The period may be null and is passed through unchanged.
     */
    operator fun invoke(
        rankingSection: HomeComposeRankingSectionUiModel,
        tab: HomeComposeRankingTabUiModel,
        period: HomeComposeRankingPeriodTabUiModel?
    ) {
        // The see-more event fires before the ranking handler, so listeners always see them in
        // this order.
        onSectionSeeMoreClick(rawFeedSlug, sectionSequence, section.title)
        onRankingHeaderClick(rankingSection, tab, period)
    }
}
