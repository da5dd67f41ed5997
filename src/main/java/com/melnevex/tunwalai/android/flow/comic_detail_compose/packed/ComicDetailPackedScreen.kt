/*
 * Shows a comic's detail page in one of three forms chosen from the UI state: a skeleton while
 * loading, a centred message when there is no content or an error, or the full scrolling detail
 * view. In the full view, a LazyColumn holds a header, a tab sticky header, an optional ad and
 * then the packed items. Tabs and scroll position follow each other both ways. Tapping a tab, an
 * initial section or a scroll-to-top signal animates the list, and plain scrolling reports the tab
 * under the first visible row through onTabClick. A shared flag turns the scroll-to-tab reporting
 * off while any programmatic scroll runs.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R as SharedModelsR
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.bottom_bar.ComicDetailBottomActionBar
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailSkeletonShimmerScreen
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailEmptyUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailErrorUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Public entry point. It only routes: every callback and option is handed unchanged to the
 * state-specific screen, and only the success screen uses most of them.
 */
@Composable
fun ComicDetailPackedScreen(
    uiState: ComicDetailUiState,
    selectedTab: ComicDetailTab,
    isRefreshing: Boolean,
    scrollToTopSignal: Int = 0,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onTabClick: (ComicDetailTab) -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (Int, String) -> Unit,
    onKeywordClick: (String) -> Unit,
    onSeeAllReviewClick: () -> Unit,
    onWriteReviewClick: () -> Unit,
    onChapterFilterClick: () -> Unit,
    onBuyAllClick: () -> Unit,
    onChapterPromotionClick: (ComicDetailChapterPromotionType, Int) -> Unit,
    onAiCharacterSeeAllClick: () -> Unit,
    onAiCharacterClick: (String) -> Unit,
    onAiCharacterChatClick: (String) -> Unit,
    onEbookClick: (String, String?) -> Unit,
    onSeeAllEbookClick: () -> Unit,
    onPintoClick: (String?) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
    onTipOnboardingClick: (() -> Unit)? = {},
    onChapterClick: (String) -> Unit,
    onChapterLongClick: () -> Unit,
    onChapterDownloadClick: (String) -> Unit,
    onChapterDeleteDownloadClick: (String) -> Unit,
    onComingSoonFinished: (String) -> Unit,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onStartReadClick: () -> Unit,
    onSupportMessageClick: (String) -> Unit,
    onAdsPlaceholderClick: (() -> Unit)? = {},
    initialSection: String? = null,
    modifier: Modifier = Modifier,
) {
    // Loading and Empty are matched by equality because they are single objects, while Error and
    // Success are matched by type. The branch list covers every case the when handles, so adding a
    // new state type means adding a branch here.
    when (uiState) {
        ComicDetailLoadingUiState -> ComicDetailLoadingScreen(
            onBackClick = onBackClick,
            modifier = modifier,
        )
        // An empty state shows a fixed localized string, while an error shows whatever message the
        // error state carries.
        ComicDetailEmptyUiState -> ComicDetailMessageScreen(
            message = stringResource(R.string.tun_does_not_have_content),
            onBackClick = onBackClick,
            modifier = modifier,
        )
        is ComicDetailErrorUiState -> ComicDetailMessageScreen(
            message = uiState.message,
            onBackClick = onBackClick,
            modifier = modifier,
        )
        is ComicDetailSuccessUiState -> ComicDetailSuccessScreen(
            uiState = uiState,
            selectedTab = selectedTab,
            isRefreshing = isRefreshing,
            scrollToTopSignal = scrollToTopSignal,
            onRefresh = onRefresh,
            onBackClick = onBackClick,
            onTabClick = onTabClick,
            onFavoriteClick = onFavoriteClick,
            onShareClick = onShareClick,
            onMoreClick = onMoreClick,
            onWriterClick = onWriterClick,
            onCategoryClick = onCategoryClick,
            onKeywordClick = onKeywordClick,
            onSeeAllReviewClick = onSeeAllReviewClick,
            onWriteReviewClick = onWriteReviewClick,
            onChapterFilterClick = onChapterFilterClick,
            onBuyAllClick = onBuyAllClick,
            onChapterPromotionClick = onChapterPromotionClick,
            onAiCharacterSeeAllClick = onAiCharacterSeeAllClick,
            onAiCharacterClick = onAiCharacterClick,
            onAiCharacterChatClick = onAiCharacterChatClick,
            onEbookClick = onEbookClick,
            onSeeAllEbookClick = onSeeAllEbookClick,
            onPintoClick = onPintoClick,
            onSeeAllPintoClick = onSeeAllPintoClick,
            onPintoInfoClick = onPintoInfoClick,
            onTipOnboardingClick = onTipOnboardingClick,
            onChapterClick = onChapterClick,
            onChapterLongClick = onChapterLongClick,
            onChapterDownloadClick = onChapterDownloadClick,
            onChapterDeleteDownloadClick = onChapterDeleteDownloadClick,
            onComingSoonFinished = onComingSoonFinished,
            onCommentClick = onCommentClick,
            onLikeClick = onLikeClick,
            onStartReadClick = onStartReadClick,
            onSupportMessageClick = onSupportMessageClick,
            onAdsPlaceholderClick = onAdsPlaceholderClick,
            initialSection = initialSection,
            modifier = modifier,
        )
    }
}

/**
 * Loading layout with no data yet, so the top bar gets an empty title, no favourite, no progress
 * and no-op actions with showActions off. Only back does anything.
 */
@Composable
private fun ComicDetailLoadingScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Box draws later children on top, so the shimmer goes first and the transparent top
        // bar is drawn over it.
        ComicDetailSkeletonShimmerScreen()
        ComicDetailTopBar(
            title = "",
            isOpaque = false,
            isFavorite = false,
            progress = null,
            onBackClick = onBackClick,
            onFavoriteClick = {},
            onShareClick = {},
            onMoreClick = {},
            modifier = Modifier.align(Alignment.TopCenter),
            showActions = false,
        )
    }
}

/**
 * Full detail layout. It owns the list state and the tab/scroll sync, and it places the top bar,
 * pull-refresh indicators and bottom action bar around the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ComicDetailSuccessScreen(
    uiState: ComicDetailSuccessUiState,
    selectedTab: ComicDetailTab,
    isRefreshing: Boolean,
    scrollToTopSignal: Int,
    onRefresh: () -> Unit,
    onBackClick: () -> Unit,
    onTabClick: (ComicDetailTab) -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (Int, String) -> Unit,
    onKeywordClick: (String) -> Unit,
    onSeeAllReviewClick: () -> Unit,
    onWriteReviewClick: () -> Unit,
    onChapterFilterClick: () -> Unit,
    onBuyAllClick: () -> Unit,
    onChapterPromotionClick: (ComicDetailChapterPromotionType, Int) -> Unit,
    onAiCharacterSeeAllClick: () -> Unit,
    onAiCharacterClick: (String) -> Unit,
    onAiCharacterChatClick: (String) -> Unit,
    onEbookClick: (String, String?) -> Unit,
    onSeeAllEbookClick: () -> Unit,
    onPintoClick: (String?) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
    onTipOnboardingClick: (() -> Unit)?,
    onChapterClick: (String) -> Unit,
    onChapterLongClick: () -> Unit,
    onChapterDownloadClick: (String) -> Unit,
    onChapterDeleteDownloadClick: (String) -> Unit,
    onComingSoonFinished: (String) -> Unit,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onStartReadClick: () -> Unit,
    onSupportMessageClick: (String) -> Unit,
    onAdsPlaceholderClick: (() -> Unit)?,
    initialSection: String?,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Cleared while a programmatic scroll animates, so the first-visible indexes passed through on
    // the way do not flip the selected tab. A finally block always sets it back, and the same
    // state object is handed to the packed item renderer.
    val shouldSyncTabsWithScroll = remember { mutableStateOf(true) }
    // Remembered so the initial section is honoured at most once, even though its effect restarts
    // whenever tabTargetIndexes changes.
    val hasConsumedInitialSection = remember { mutableStateOf(false) }
    val packedItems = uiState.packedItems
    // The ad takes exactly one list slot, so every packed item index shifts by one when ads are
    // shown.
    val adsOffset = if (uiState.shouldShowAds) 1 else 0
    // Becomes true once the header item at index 0 has left the top. Wrapping it in derivedStateOf
    // means readers recompose only when this boolean flips, not on every scroll step.
    val showToolbarTitle by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh,
    )
    // The tab bar only ever highlights a tab that exists. If selectedTab is missing from
    // tabUiModels, the first available tab is shown instead. If the list is empty, selectedTab is
    // kept as is.
    val safeSelectedTab = remember(uiState.tabUiModels, selectedTab) {
        if (uiState.tabUiModels.any { it.tab == selectedTab }) {
            selectedTab
        } else {
            uiState.tabUiModels.firstOrNull()?.tab ?: selectedTab
        }
    }
    // While the top bar is opaque, sticky headers are pushed down by the status bar inset plus 56
    // dp. The top bar is drawn over the list in the Box below, so the offset keeps the headers
    // clear of it. Otherwise they pin at the very top.
    val stickyHeaderModifier = if (showToolbarTitle) {
        Modifier
            .statusBarsPadding()
            .padding(top = 56.dp)
    } else {
        Modifier
    }
    // The header item and the tab sticky header come before the packed items.
    val firstPackedItemIndex = 2 + adsOffset
    val tabTargetIndexes = remember(packedItems, firstPackedItemIndex) {
        buildTabTargetIndexes(packedItems, firstPackedItemIndex)
    }
    // This is the reverse lookup used by scroll sync. Two tabs can share one index, for example
    // Detail and Review both at 2 when the first packed item is a review. sortedBy keeps insertion
    // order for equal values and associate keeps the last entry, so the later-inserted tab wins
    // and index 2 maps to Review.
    val indexToTab = remember(tabTargetIndexes) {
        tabTargetIndexes.entries
            .sortedBy { it.value }
            .associate { it.value to it.key }
    }
    // Reports the new tab first so the highlight changes at once, then animates to its target. If
    // the tab has no target index, only the selection changes. Sync is paused before launching and
    // restored in finally, so a cancelled animation does not leave it off.
    val scrollToTab: (ComicDetailTab) -> Unit = { tab ->
        if (tab != safeSelectedTab) {
            onTabClick(tab)
        }
        tabTargetIndexes[tab]?.let { targetIndex ->
            shouldSyncTabsWithScroll.value = false
            // A launch is needed because this runs from a click callback, not inside a coroutine.
            // The scope is tied to the composition, so leaving the screen cancels the scroll.
            coroutineScope.launch {
                try {
                    listState.animateScrollToItem(targetIndex)
                } finally {
                    shouldSyncTabsWithScroll.value = true
                }
            }
        }
    }

    // safeSelectedTab only corrects what is drawn. This effect tells the caller to actually switch
    // to the first tab when the selected one is no longer offered, and it does nothing while the
    // tab list is empty.
    LaunchedEffect(uiState.tabUiModels, selectedTab) {
        val firstTab = uiState.tabUiModels.firstOrNull()?.tab
        if (firstTab != null && uiState.tabUiModels.none { it.tab == selectedTab }) {
            onTabClick(firstTab)
        }
    }

    // Restarts when indexes change. A section that maps to a tab is marked consumed right away,
    // even if that tab has no target index yet, so no scroll happens on a later restart. A section
    // that maps to no tab is never marked and is re-checked on each restart.
    LaunchedEffect(initialSection, tabTargetIndexes) {
        if (hasConsumedInitialSection.value || initialSection.isNullOrBlank()) {
            return@LaunchedEffect
        }
        sectionToTab(initialSection)?.let { targetTab ->
            hasConsumedInitialSection.value = true
            if (targetTab != selectedTab) {
                onTabClick(targetTab)
            }
            tabTargetIndexes[targetTab]?.let { targetIndex ->
                shouldSyncTabsWithScroll.value = false
                // This already runs in the effect's coroutine, so it scrolls directly. If the
                // effect is cancelled by a key change, finally still re-enables sync.
                try {
                    listState.animateScrollToItem(targetIndex)
                } finally {
                    shouldSyncTabsWithScroll.value = true
                }
            }
        }
    }

    // Treated as a counter: each new positive value triggers one scroll to the top, while the
    // default 0 does nothing. Sending the same value again does not restart the effect, so the
    // caller must change it each time.
    LaunchedEffect(scrollToTopSignal) {
        if (scrollToTopSignal > 0) {
            shouldSyncTabsWithScroll.value = false
            try {
                listState.animateScrollToItem(0)
                // The Detail tab is reported only after the animation finishes. If the scroll is
                // cancelled, the exception skips this call, and only the finally block runs.
                onTabClick(ComicDetailTab.Detail)
            } finally {
                shouldSyncTabsWithScroll.value = true
            }
        }
    }

    // Collection restarts when selectedTab or indexToTab change, so the comparison below always
    // uses current values. distinctUntilChanged drops repeated indexes within a single scroll.
    LaunchedEffect(listState, selectedTab, indexToTab) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { firstVisibleItemIndex ->
                if (!shouldSyncTabsWithScroll.value) {
                    return@collect
                }
                // Picks the tab whose target is the largest index not past the first visible item.
                // With Detail 2, Review 5 and Chapter 9, index 7 gives Review. Indexes 0 and 1
                // match nothing, so the selection stays, unless there are no packed items and
                // Detail sits at 0.
                val tab = indexToTab.entries
                    .sortedBy { it.key }
                    .lastOrNull { it.key <= firstVisibleItemIndex }
                    ?.value
                // Nothing is sent when the selection would not change, so onTabClick is not called
                // on every scroll step.
                if (tab != null && tab != selectedTab) {
                    onTabClick(tab)
                }
            }
    }

    // Only the bottom inset from the Scaffold is applied to the list. The list therefore runs up
    // under the overlaid top bar, while its last rows stay above the bottom action bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            ComicDetailBottomActionBar(
                uiModel = uiState.bottomBarUiModel,
                onCommentClick = onCommentClick,
                onLikeClick = onLikeClick,
                onStartReadClick = onStartReadClick,
            )
        },
        backgroundColor = colorResource(id = SharedModelsR.color.color_base_bg_base),
    ) { paddingValues ->
        val contentPaddingValues = PaddingValues(
            bottom = paddingValues.calculateBottomPadding(),
        )
        // Children are drawn in order: list, refresh bar, pull indicator, top bar. Each later one
        // appears above the earlier ones, and pullRefresh on the Box receives the list's
        // overscroll.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = contentPaddingValues,
            ) {
                // Index 0, whose scrolling away drives showToolbarTitle.
                item {
                    with(
                        ComicDetailHeaderItem(
                            uiState = uiState,
                            onWriterClick = onWriterClick,
                            onCategoryClick = onCategoryClick,
                            onWriteReviewClick = onWriteReviewClick,
                            onSupportMessageClick = onSupportMessageClick,
                        )
                    ) { invoke() }
                }
                // Index 1, which stays pinned while the rest scrolls. It gets scrollToTab so taps
                // go through the same pause-sync-and-animate path.
                stickyHeader { stickyIndex ->
                    with(
                        ComicDetailTabStickyHeader(
                            visibleSelectedTab = safeSelectedTab,
                            uiState = uiState,
                            scrollToTab = scrollToTab,
                            stickyHeaderModifier = stickyHeaderModifier,
                        )
                    ) { invoke(stickyIndex) }
                }
                if (uiState.shouldShowAds) {
                    // A stable key keeps the ad item's identity when the items around it change.
                    item(key = ComicDetailAdsKey) {
                        with(
                            ComicDetailAdsItem(
                                onAdsPlaceholderClick = { onAdsPlaceholderClick?.invoke() },
                            )
                        ) { invoke() }
                    }
                }
                // Each packed item adds exactly one list slot, either a sticky header for a
                // chapter header or a plain item for anything else. Because of this, its list
                // index is firstPackedItemIndex plus its position, which buildTabTargetIndexes
                // relies on.
                packedItems.forEachIndexed { index, item ->
                    if (item is ComicDetailChapterHeaderPackedItemUiModel) {
                        // A chapter header gets its own sticky header, so it can pin below the tab
                        // header while chapters scroll beneath it.
                        stickyHeader { stickyIndex ->
                            with(
                                ComicDetailChapterStickyHeader(
                                    item = item,
                                    onChapterFilterClick = onChapterFilterClick,
                                    onBuyAllClick = onBuyAllClick,
                                    stickyHeaderModifier = stickyHeaderModifier,
                                )
                            ) { invoke(stickyIndex) }
                        }
                    } else {
                        // The renderer receives listState, both indexes, the scope and the sync
                        // flag along with the callbacks. Its result is invoked with this item's
                        // LazyItemScope through (this).
                        item {
                            ComicDetailPackedItemRenderer(
                                item = item,
                                onKeywordClick = onKeywordClick,
                                coroutineScope = coroutineScope,
                                onWriteReviewClick = onWriteReviewClick,
                                listState = listState,
                                firstPackedItemIndex = firstPackedItemIndex,
                                packedIndex = index,
                                onChapterPromotionClick = onChapterPromotionClick,
                                onSeeAllReviewClick = onSeeAllReviewClick,
                                onAiCharacterSeeAllClick = onAiCharacterSeeAllClick,
                                onAiCharacterClick = onAiCharacterClick,
                                onAiCharacterChatClick = onAiCharacterChatClick,
                                onEbookClick = onEbookClick,
                                onSeeAllEbookClick = onSeeAllEbookClick,
                                onPintoClick = onPintoClick,
                                onSeeAllPintoClick = onSeeAllPintoClick,
                                onPintoInfoClick = onPintoInfoClick,
                                onChapterClick = onChapterClick,
                                uiState = uiState,
                                onTipOnboardingClick = { onTipOnboardingClick?.invoke() },
                                onChapterLongClick = onChapterLongClick,
                                onChapterDownloadClick = onChapterDownloadClick,
                                onChapterDeleteDownloadClick = onChapterDeleteDownloadClick,
                                shouldSyncTabsWithScroll = shouldSyncTabsWithScroll,
                                onComingSoonFinished = onComingSoonFinished,
                            )(this)
                        }
                    }
                }
            }
            // The linear bar is shown for the whole refresh, alongside the pull indicator, which
            // is driven by the same isRefreshing flag.
            if (isRefreshing) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = SharedModelsR.color.color_background_brand_default),
                    backgroundColor = colorResource(id = SharedModelsR.color.color_background_brand_subtle),
                )
            }
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(id = SharedModelsR.color.color_icon_brand_default),
            )
            // Drawn last so it sits above the list. It turns opaque once the header has scrolled
            // away, and it shows the whole-comic download progress when one is present.
            ComicDetailTopBar(
                title = uiState.headerUiModel.title,
                isOpaque = showToolbarTitle,
                isFavorite = uiState.headerUiModel.isFavorite,
                progress = uiState.allDownloadProgressFraction,
                onBackClick = onBackClick,
                onFavoriteClick = onFavoriteClick,
                onShareClick = onShareClick,
                onMoreClick = onMoreClick,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Shared by the empty and error states. It has an opaque top bar with back only, and the image and
 * message are centred in the remaining space.
 */
@Composable
private fun ComicDetailMessageScreen(
    message: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = SharedModelsR.color.color_base_bg_base)),
        contentAlignment = Alignment.TopStart,
    ) {
        ComicDetailTopBar(
            title = "",
            isOpaque = true,
            isFavorite = false,
            progress = null,
            onBackClick = onBackClick,
            onFavoriteClick = {},
            onShareClick = {},
            onMoreClick = {},
            modifier = Modifier.align(Alignment.TopCenter),
            showActions = false,
        )
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.il_empty_status),
                contentDescription = null,
                modifier = Modifier.size(140.dp),
            )
            TunTypographyText(
                text = message,
                token = TunTypographyTextToken.BodyBaseStrong,
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center,
                color = colorResource(id = SharedModelsR.color.color_text_neutral_primary),
            )
        }
    }
}

/**
 * Maps each tab to the list index where it starts. Detail is always present, at 0 when there are
 * no packed items and otherwise at the first packed item. Review, Ebook and Chapter are added only
 * when a matching item exists, at its first occurrence. For example, with ads shown (first index
 * 3) and a review at position 1 and a chapter header at position 4, the result is Detail 3, Review
 * 4, Chapter 7.
 */
private fun buildTabTargetIndexes(
    packedItems: List<ComicDetailPackedItemUiModel>,
    firstPackedItemIndex: Int,
): Map<ComicDetailTab, Int> {
    return buildMap {
        // Uses 0 for an empty list so that Detail still has a target, the top of the list, even
        // though no packed item exists.
        put(ComicDetailTab.Detail, if (packedItems.isEmpty()) 0 else firstPackedItemIndex)
        packedItems.indexOfFirst { it is ComicDetailReviewPackedItemUiModel }
            .takeIf { it >= 0 }
            ?.let { put(ComicDetailTab.Review, firstPackedItemIndex + it) }
        packedItems.indexOfFirst { it is ComicDetailEbookPromotionPackedItemUiModel }
            .takeIf { it >= 0 }
            ?.let { put(ComicDetailTab.Ebook, firstPackedItemIndex + it) }
        packedItems.indexOfFirst { it is ComicDetailChapterHeaderPackedItemUiModel }
            .takeIf { it >= 0 }
            ?.let { put(ComicDetailTab.Chapter, firstPackedItemIndex + it) }
    }
}

/**
 * Case-insensitive substring test, checked in the order written, where the first hit wins.
 * "Chapter_Review" therefore gives Review, and both "pinto" and "ebook" lead to the Ebook tab.
 * Text matching none of these gives null.
 */
private fun sectionToTab(section: String): ComicDetailTab? {
    return when {
        section.contains("review", ignoreCase = true) -> ComicDetailTab.Review
        section.contains("pinto", ignoreCase = true) -> ComicDetailTab.Ebook
        section.contains("ebook", ignoreCase = true) -> ComicDetailTab.Ebook
        section.contains("chapter", ignoreCase = true) -> ComicDetailTab.Chapter
        section.contains("detail", ignoreCase = true) -> ComicDetailTab.Detail
        else -> null
    }
}

/**
 * Constant key for the ad item in the LazyColumn.
 */
private const val ComicDetailAdsKey = "comic-detail-ads"

/**
 * Design-time preview of the success layout using sample data. Optional parameters keep their
 * defaults, so no initial section or scroll-to-top signal is applied.
 */
@Preview(showBackground = true, name = "Comic Detail Packed Screen")
@Composable
private fun ComicDetailPackedScreenPreview() {
    ComicDetailPackedScreen(
        uiState = ComicDetailPreviewData.successUiState(),
        selectedTab = ComicDetailTab.Detail,
        isRefreshing = false,
        onBackClick = {},
        onRefresh = {},
        onTabClick = {},
        onFavoriteClick = {},
        onShareClick = {},
        onMoreClick = {},
        onWriterClick = {},
        onCategoryClick = { _, _ -> },
        onKeywordClick = {},
        onSeeAllReviewClick = {},
        onWriteReviewClick = {},
        onChapterFilterClick = {},
        onBuyAllClick = {},
        onChapterPromotionClick = { _, _ -> },
        onAiCharacterSeeAllClick = {},
        onAiCharacterClick = {},
        onAiCharacterChatClick = {},
        onEbookClick = { _, _ -> },
        onSeeAllEbookClick = {},
        onPintoClick = {},
        onSeeAllPintoClick = {},
        onPintoInfoClick = {},
        onChapterClick = {},
        onChapterLongClick = {},
        onChapterDownloadClick = {},
        onChapterDeleteDownloadClick = {},
        onComingSoonFinished = {},
        onCommentClick = {},
        onLikeClick = {},
        onStartReadClick = {},
        onSupportMessageClick = {},
    )
}
