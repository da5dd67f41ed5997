/*
 * Produces the composable body for each row of a lazy home feed. For a given index, it picks the
 * section from items and its neighbours from contentSections. It then works out a top and bottom
 * spacing for that row and wraps the section content in a background that carries that spacing as
 * padding. Each click and selection callback passes through unchanged to
 * HomeComposeFeedSectionContent, which draws the section itself.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeContinueReadingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingWriterUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserFollowItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserFollowSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.RankPeriod
import com.melnevex.tunwalai.android.flow.homecompose.model.RankTab

/**
 * The returned lambda runs in LazyItemScope with the row index; items and contentSections are both
 * read by that same index, so they are expected to line up.
 */
@Suppress("FunctionName")
internal fun FeedSectionItem(
    items: List<HomeComposeFeedSectionUiModel>,
    contentSections: List<HomeComposeFeedSectionUiModel>,
    bannerSection: HomeComposeBannerSectionUiModel?,
    walletActionSection: HomeComposeWalletActionSectionUiModel?,
    halfSectionSpacing: Dp,
    layoutMetrics: HomeComposeFeedLayoutMetrics,
    onSectionHeaderClick: (String, String) -> Unit,
    houseColor: Color,
    onExclusiveItemClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    onExclusiveReadClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    onOuterPagerSwipeLockChanged: (Boolean) -> Unit,
    onContinueItemClick: (HomeComposeContinueReadingItemUiModel) -> Unit,
    onRankingWriterFollowClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingWriterUiModel) -> Unit,
    onRankingTabSelected: (HomeComposeRankingSectionUiModel, RankTab) -> Unit,
    onRankingPeriodSelected: (HomeComposeRankingSectionUiModel, RankPeriod) -> Unit,
    onUserFollowClick: (HomeComposeUserFollowSectionUiModel, HomeComposeUserFollowItemUiModel) -> Unit,
    onMiniBannerClick: (HomeComposeMiniBannerSectionUiModel) -> Unit,
    onBannerClick: (HomeComposeBannerItemUiModel) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    // An index outside items throws IndexOutOfBoundsException, while neighbour lookups beyond
    // either end of contentSections give null.
    return { index ->
        val section = items[index]
        // At index 0 this is getOrNull(-1), which is always null.
        val previousSection = contentSections.getOrNull(index - 1)
        // A null next section marks the last row, which gets no bottom spacing.
        val nextSection = contentSections.getOrNull(index + 1)
        // The gap between two neighbouring sections is split in half between them.
        val leadingSpacing = when {
            // The first row sits under a banner or wallet-action section, so it gets a fixed half
            // spacing instead of a computed half gap.
            index == 0 && (bannerSection != null || walletActionSection != null) -> halfSectionSpacing
            // The first row with neither banner nor wallet section present gets no top spacing.
            previousSection == null -> 0.dp
            else -> gapBetweenFeedSections(
                previous = previousSection,
                current = section,
                fallback = layoutMetrics.sectionSpacing,
            ) / 2
        }
        // Row A's bottom uses the gap of (A, B), and row B's top uses the same pair. If that gap
        // is 24.dp, each side adds 12.dp and together they fill the 24.dp.
        val trailingSpacing = if (nextSection == null) {
            0.dp
        } else {
            gapBetweenFeedSections(
                previous = section,
                current = nextSection,
                fallback = layoutMetrics.sectionSpacing,
            ) / 2
        }

        // Exclusive sections get no background color, and every other section uses its own. Full
        // bleed follows the tablet flag, and the computed spacing goes in as the wrapper's top and
        // bottom content padding.
        HomeComposeSectionBackground(
            color = if (section is HomeComposeExclusiveSectionUiModel) null else section.background,
            preserveFullBleed = layoutMetrics.isTablet,
            contentPadding = PaddingValues(top = leadingSpacing, bottom = trailingSpacing),
        ) {
            // The section and all callbacks are passed straight through; this lambda adds only
            // spacing and background.
            HomeComposeFeedSectionContent(
                section = section,
                layoutMetrics = layoutMetrics,
                onSectionHeaderClick = onSectionHeaderClick,
                houseColor = houseColor,
                onExclusiveItemClick = onExclusiveItemClick,
                onExclusiveAddToLibraryClick = onExclusiveAddToLibraryClick,
                onExclusiveReadClick = onExclusiveReadClick,
                onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged,
                onContinueItemClick = onContinueItemClick,
                onRankingWriterFollowClick = onRankingWriterFollowClick,
                onRankingTabSelected = onRankingTabSelected,
                onRankingPeriodSelected = onRankingPeriodSelected,
                onUserFollowClick = onUserFollowClick,
                onMiniBannerClick = onMiniBannerClick,
                onBannerClick = onBannerClick,
            )
        }
    }
}
