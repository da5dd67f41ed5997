/*
 * Renders the home feed page as a lazy column sized from the width that its BoxWithConstraints
 * parent reports. The class holds every section model and click callback. Its invoke derives
 * layout metrics and half the section spacing, then gives LazyColumn a remembered builder. That
 * builder emits an optional banner item, an optional wallet item, and then one item per content
 * section, each keyed by its id. The remember keys list every constructor value plus the two
 * derived values, so the builder is replaced whenever any of them changes.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

/**
 * The constructor values are captured as they are passed. Callbacks reach the child composables
 * unchanged, and nothing here calls them itself.
 */
private class HomeComposeFeedPageContentLambda(
    private val bannerSection: HomeComposeBannerSectionUiModel?,
    private val onBannerClick: (TunBannerCarouselItemUiModel) -> Unit,
    private val walletActionSection: HomeComposeWalletActionSectionUiModel?,
    private val shortcutBarUiModel: HomeComposeShortcutBarUiModel,
    private val onTopUpCoinClick: () -> Unit,
    private val onTopUpKeyClick: () -> Unit,
    private val onActivitiesClick: () -> Unit,
    private val contentSections: List<HomeComposeFeedSectionUiModel>,
    private val onSectionSeeMoreClick: (String, Int, String) -> Unit,
    private val rawFeedSlug: String,
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val houseColor: Long,
    private val onMiniBannerClick: (TunMiniBannerCategoryUiModel) -> Unit,
    private val onRankingHeaderClick: (
        HomeComposeRankingSectionUiModel,
        HomeComposeRankingTabUiModel,
        HomeComposeRankingPeriodTabUiModel,
    ) -> Unit,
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
    /**
     * Content of the page's BoxWithConstraints: a lazy column of the feed sections,
     * laid out with metrics derived from the available width.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The metrics are recomputed on each composition from the current maxWidth, so a width
        // change yields new metrics and, through the remember keys, a new list builder.
        val metrics = homeComposeFeedLayoutMetrics(maxWidth = scope.maxWidth)
        // For example, a sectionSpacing of 24.dp gives 12.dp. Only this halved value reaches the
        // feed sections.
        val halfSectionSpacing = metrics.sectionSpacing / 2

        // Start and top padding are zero, so the first item sits flush with the top edge. The
        // 16.dp bottom padding leaves space below the last section.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 0.dp, top = 0.dp, bottom = 16.dp),
            content = remember<LazyListScope.() -> Unit>(
                bannerSection,
                metrics,
                onBannerClick,
                walletActionSection,
                shortcutBarUiModel,
                onTopUpCoinClick,
                onTopUpKeyClick,
                onActivitiesClick,
                contentSections,
                onSectionSeeMoreClick,
                rawFeedSlug,
                onSectionHeaderClick,
                halfSectionSpacing,
                houseColor,
                onMiniBannerClick,
                onRankingHeaderClick,
                onContinueItemClick,
                onExclusiveItemClick,
                onExclusiveAddToLibraryClick,
                onExclusiveReadClick,
                onRankingWriterFollowClick,
                onUserFollowClick,
                onRankingTabSelected,
                onRankingPeriodSelected,
                onOuterPagerSwipeLockChanged,
            ) {
                {
                    // Inside the builder, this is the LazyListScope, so addSections registers its
                    // items on the column being built.
                    addSections(this, metrics, halfSectionSpacing)
                }
            },
        )
    }

    // The call order here sets the vertical order: banner first, then the wallet row, then the
    // content sections. Every item key must be distinct across all three groups, because
    // LazyColumn rejects a key that is used twice.
    private fun addSections(
        lazyColumn: LazyListScope,
        metrics: HomeComposeFeedLayoutMetrics,
        halfSectionSpacing: Dp,
    ) {
        // A null bannerSection adds no item. Its id serves as the key so the item keeps its state
        // when the list around it changes.
        bannerSection?.let { section ->
            lazyColumn.item(key = section.id) {
                BannerSectionItem(
                    section = section,
                    metrics = metrics,
                    onBannerClick = onBannerClick,
                )
            }
        }

        // walletActionSection supplies only the presence check and the key. The row itself is
        // drawn from shortcutBarUiModel and also receives bannerSection.
        walletActionSection?.let { section ->
            lazyColumn.item(key = section.id) {
                WalletActionSectionItem(
                    uiModel = shortcutBarUiModel,
                    metrics = metrics,
                    bannerSection = bannerSection,
                    onTopUpCoinClick = onTopUpCoinClick,
                    onTopUpKeyClick = onTopUpKeyClick,
                    onActivitiesClick = onActivitiesClick,
                )
            }
        }

        // An empty contentSections adds no items. Each FeedSectionItem receives its index together
        // with the whole list, and its key ignores the index.
        lazyColumn.itemsIndexed(
            items = contentSections,
            key = { index, section -> sectionKey(index, section) },
        ) { index, section ->
            FeedSectionItem(
                index = index,
                section = section,
                sections = contentSections,
                onSectionSeeMoreClick = onSectionSeeMoreClick,
                rawFeedSlug = rawFeedSlug,
                onSectionHeaderClick = onSectionHeaderClick,
                halfSectionSpacing = halfSectionSpacing,
                metrics = metrics,
                houseColor = houseColor,
                onBannerClick = onBannerClick,
                onMiniBannerClick = onMiniBannerClick,
                onRankingHeaderClick = onRankingHeaderClick,
                onContinueItemClick = onContinueItemClick,
                onExclusiveItemClick = onExclusiveItemClick,
                onExclusiveAddToLibraryClick = onExclusiveAddToLibraryClick,
                onExclusiveReadClick = onExclusiveReadClick,
                onRankingWriterFollowClick = onRankingWriterFollowClick,
                onUserFollowClick = onUserFollowClick,
                onRankingTabSelected = onRankingTabSelected,
                onRankingPeriodSelected = onRankingPeriodSelected,
                onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged,
            )
        }
    }

    companion object {
        /**
         * The key function is kept in the companion, so the same instance is passed on every build
         * rather than a new lambda. Because it returns only section.id, two sections with the same
         * id would collide.
         */
        private val sectionKey: (Int, HomeComposeFeedSectionUiModel) -> Any = { _, section ->
            section.id
        }
    }
}
