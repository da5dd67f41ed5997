/*
 * Builds the top of the home feed and each of its sections from UI models, and routes every click
 * to a callback the caller supplies. All callbacks default to doing nothing, so a caller passes
 * only the ones it handles. The header stacks an optional banner over either the wallet section or
 * the shortcut bar, never both. Each section computes its layout metrics from the width it is
 * given. It then splits into the mini banner case and every other kind, which goes to
 * HomeComposeFeedSectionContent.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.banner.HomeComposeBannerSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.mini_banner.HomeComposeMiniBannerSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.shortcut_bar.HomeComposeShortcutBarSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.wallet_action.HomeComposeWalletActionSection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

/**
 * Top of the feed list: the hero banner, then the wallet actions. When the feed has no wallet
 * section the shortcut bar (coin and key balances, activities) stands in its place. The wallet
 * card's key button tops up keys; the shortcut bar's key balance opens the key exchange.
 */
@Composable
internal fun HomeComposeFeedHeader(
    bannerSection: HomeComposeBannerSectionUiModel?,
    walletSection: HomeComposeWalletActionSectionUiModel?,
    shortcutBar: HomeComposeShortcutBarUiModel,
    modifier: Modifier = Modifier,
    onClickHeroBanner: (TunBannerCarouselItemUiModel) -> Unit = {},
    onClickWalletCoin: () -> Unit = {},
    onClickWalletKey: () -> Unit = {},
    onClickWalletKeyPlus: () -> Unit = {},
    onClickTunwalaiActivity: () -> Unit = {},
) {
    // The two nullable models give four layouts: banner and wallet, banner and inset shortcut bar,
    // wallet alone, or a flush shortcut bar alone.
    Column(modifier = modifier.fillMaxWidth()) {
        // The banner is drawn first and only when present; its item clicks go to
        // onClickHeroBanner.
        if (bannerSection != null) {
            HomeComposeBannerSection(
                uiModel = bannerSection,
                onItemClick = onClickHeroBanner,
            )
        }
        if (walletSection != null) {
            // Activities taps from either bar go to onClickTunwalaiActivity, and coin taps go to
            // onClickWalletCoin, so those two callbacks behave the same whichever bar is shown.
            HomeComposeWalletActionSection(
                uiModel = walletSection,
                onTopUpCoinClick = onClickWalletCoin,
                onTopUpKeyClick = onClickWalletKeyPlus,
                onActivitiesClick = onClickTunwalaiActivity,
            )
        } else {
            // Rounded and inset when it sits under a banner, flush with the edges otherwise.
            HomeComposeShortcutBarSection(
                uiModel = shortcutBar,
                rounded = bannerSection != null,
                modifier = if (bannerSection != null) Modifier.padding(horizontal = 16.dp) else Modifier,
                onCoinClick = onClickWalletCoin,
                onKeyClick = onClickWalletKey,
                onActivitiesClick = onClickTunwalaiActivity,
            )
        }
    }
}

/**
 * One section of the feed list. The section picks its own composable in
 * HomeComposeFeedSectionContent; this maps the screen's callbacks onto it. Header and item links
 * open through onClickRecommendedStoryLink, and the mini banner header opens the category sheet.
 */
@Composable
internal fun HomeComposeFeedSection(
    section: HomeComposeFeedSectionUiModel,
    houseColor: Color,
    availableWidth: Dp,
    modifier: Modifier = Modifier,
    onSelectBannerCategory: () -> Unit = {},
    onClickHeroBanner: (TunBannerCarouselItemUiModel) -> Unit = {},
    onClickMiniBannerItem: (TunMiniBannerCategoryUiModel) -> Unit = {},
    onClickRecommendedStoryLink: (String, String?) -> Unit = { _, _ -> },
    onClickContinueItem: (TunCardBookContinueUiModel) -> Unit = {},
    onClickHouseTrending: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onClickHouseExclusive: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onRankingTabClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel?) -> Unit = { _, _, _ -> },
    onRankingItemClick: (String, HomeComposeRankingItemUiModel) -> Unit = { _, _ -> },
    onUserItemClick: (String, HomeComposeUserItemUiModel) -> Unit = { _, _ -> },
) {
    // The metrics depend only on availableWidth, so sections given the same width lay out their
    // cards alike; a new width on recomposition gives new metrics.
    val layoutMetrics = homeComposeFeedLayoutMetrics(availableWidth)
    // The column holds exactly one child: either the mini banner section or the generic section
    // content.
    Column(modifier = modifier.fillMaxWidth()) {
        // Only mini banner sections get onSelectBannerCategory as their header action; the header
        // of every other section follows a link instead.
        if (section is HomeComposeMiniBannerSectionUiModel) {
            HomeComposeMiniBannerSection(
                uiModel = section,
                metrics = layoutMetrics,
                onHeaderClick = onSelectBannerCategory,
                onItemClick = onClickMiniBannerItem,
            )
        } else {
            // houseColor becomes the sectionColor. Header clicks are guarded: a linkUrl of "" or "
            // " fails isNotBlank and is dropped, so a header without a link does nothing. Item
            // clicks go to onClickRecommendedStoryLink with no such check. House trending item
            // clicks map to onClickHouseTrending, and the exclusive footer click maps to
            // onClickHouseExclusive.
            HomeComposeFeedSectionContent(
                section = section,
                layoutMetrics = layoutMetrics,
                sectionColor = houseColor,
                onHeaderClick = { linkUrl, title -> if (linkUrl.isNotBlank()) onClickRecommendedStoryLink(linkUrl, title) },
                onItemClick = onClickRecommendedStoryLink,
                onBannerClick = onClickHeroBanner,
                onMiniBannerClick = onClickMiniBannerItem,
                onRankingTabClick = onRankingTabClick,
                onContinueClick = onClickContinueItem,
                onExclusiveItemClick = onClickHouseTrending,
                onExclusiveFooterClick = onClickHouseExclusive,
                onRankingItemClick = onRankingItemClick,
                onUserItemClick = onUserItemClick,
            )
        }
    }
}
