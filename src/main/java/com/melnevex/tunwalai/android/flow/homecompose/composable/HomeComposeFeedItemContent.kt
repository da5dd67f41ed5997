/*
 * Renders one row of the home feed's lazy list: it wraps the section at the given index in a
 * section background, with top and bottom padding worked out from its neighbours, and then draws
 * its content. Header, ranking-header and add-to-library handlers are wrapped and remembered per
 * section so the feed slug and the section's 1-based position go with each click. All other
 * callbacks pass through unchanged. The class keeps no mutable state, and invoke needs an index
 * that is valid for items.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel

/**
 * Holds the feed lists, spacing and every callback so one instance can serve all rows; items is
 * indexed directly, so its size bounds the valid indices, while contentSections is only read
 * through getOrNull.
 */
internal class HomeComposeFeedItemContent(
    private val items: List<HomeComposeFeedSectionUiModel>,
    private val onSectionSeeMoreClick: (String, Int, String) -> Unit,
    private val rawFeedSlug: String,
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val contentSections: List<HomeComposeFeedSectionUiModel>,
    private val halfSectionSpacing: Dp,
    private val layoutMetrics: HomeComposeFeedLayoutMetrics,
    private val houseColor: Color,
    private val onBannerClick: (TunBannerCarouselItemUiModel) -> Unit,
    private val onMiniBannerClick: (TunMiniBannerCategoryUiModel) -> Unit,
    private val onRankingHeaderClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel) -> Unit,
    private val onContinueItemClick: (TunCardBookContinueUiModel) -> Unit,
    private val onExclusiveItemClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveReadClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onRankingWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    private val onUserFollowClick: (String, HomeComposeUserItemUiModel) -> Unit,
    private val onRankingTabSelected: (String, Int) -> Unit,
    private val onRankingPeriodSelected: (String, Int) -> Unit,
    private val onOuterPagerSwipeLockChanged: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val homeComposeFeedSection = items[index]
        // The 1-based position reported with see-more clicks; index 2 reports 3.
        val next = index + 1
        // Remembered so the same lambda object survives recompositions until the slug, position,
        // section or either callback changes; each click reports the see-more with slug, position
        // and section title first, then forwards the link and title.
        val onHeaderClick =
            remember(
                onSectionSeeMoreClick,
                rawFeedSlug,
                next,
                homeComposeFeedSection,
                onSectionHeaderClick,
            ) {
                { linkUrl: String, title: String ->
                    onSectionSeeMoreClick(rawFeedSlug, next, homeComposeFeedSection.title)
                    onSectionHeaderClick(linkUrl, title)
                }
            }

        val sectionIndex = index - 1
        // Neighbours come from contentSections via getOrNull, so a missing neighbour yields null
        // instead of throwing.
        val previousSection = contentSections.getOrNull(sectionIndex)
        val nextSection = contentSections.getOrNull(next)
        // The first row always gets half the section spacing on top; later rows get half the gap
        // computed against the previous section, or 0.dp when there is none. Example: a 24.dp gap
        // gives 12.dp here and, when both lists hold the same sections, 12.dp bottom padding on
        // the row above, adding up to 24.dp.
        val topPadding = if (index == 0) {
            halfSectionSpacing
        } else {
            previousSection?.let {
                gapBetweenFeedSections(it, homeComposeFeedSection, layoutMetrics.sectionSpacing) / 2
            } ?: 0.dp
        }
        // A row with no following section in contentSections gets no bottom padding.
        val bottomPadding = nextSection?.let {
            gapBetweenFeedSections(homeComposeFeedSection, it, layoutMetrics.sectionSpacing) / 2
        } ?: 0.dp
        // Exclusive sections are drawn without a section background.
        val sectionBackground = homeComposeFeedSection.background.takeUnless {
            homeComposeFeedSection is HomeComposeExclusiveSectionUiModel
        }
        HomeComposeSectionBackground(
            background = sectionBackground,
            isTablet = layoutMetrics.isTablet,
            contentPadding = PaddingValues(top = topPadding, bottom = bottomPadding),
        ) {
            // Ranking headers get their own remembered handler, built from the same slug, position
            // and section and keyed like onHeaderClick.
            val onRankingHeaderClick1 =
                remember(
                    onSectionSeeMoreClick,
                    rawFeedSlug,
                    next,
                    homeComposeFeedSection,
                    onRankingHeaderClick,
                ) {
                    HomeComposeFeedRankingHeaderClick(
                        onSectionSeeMoreClick,
                        rawFeedSlug,
                        next,
                        homeComposeFeedSection,
                        onRankingHeaderClick,
                    )
                }
            // This wrapper is keyed only on its callback and the section, so it does not change
            // with the slug or position.
            val onExclusiveAddToLibraryClick1 =
                remember(
                    onExclusiveAddToLibraryClick,
                    homeComposeFeedSection,
                ) {
                    HomeComposeFeedAddToLibraryClick(
                        onExclusiveAddToLibraryClick,
                        homeComposeFeedSection,
                    )
                }
            // Writer headers receive the raw header callback, so their clicks skip the see-more
            // report that onHeaderClick adds.
            HomeComposeFeedSectionContent(
                section = homeComposeFeedSection,
                layoutMetrics = layoutMetrics,
                houseColor = houseColor,
                onSectionHeaderClick = onHeaderClick,
                onSectionHeaderClickForWriter = onSectionHeaderClick,
                onBannerClick = onBannerClick,
                onMiniBannerClick = onMiniBannerClick,
                onRankingHeaderClick = onRankingHeaderClick1,
                onContinueItemClick = onContinueItemClick,
                onExclusiveItemClick = onExclusiveItemClick,
                onExclusiveAddToLibraryClick = onExclusiveAddToLibraryClick1,
                onExclusiveReadClick = onExclusiveReadClick,
                onRankingWriterFollowClick = onRankingWriterFollowClick,
                onUserFollowClick = onUserFollowClick,
                onRankingTabSelected = onRankingTabSelected,
                onRankingPeriodSelected = onRankingPeriodSelected,
                onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged,
            )
        }
    }
}
