/*
 * Draws the story detail screen, choosing a loading, empty, error or success layout from the given
 * UI state. The success layout is one LazyColumn: a header item, a sticky tab bar, an optional ads
 * item, then the packed items, where each chapter header becomes its own sticky header. The
 * selected tab belongs to the caller and is only changed through onTabClick, and it is kept in
 * step with the scroll position both ways. Tapping a tab animates the list to that tab's first
 * index, and scrolling reports the tab whose target index reaches the top. A shared flag pauses
 * the scroll-to-tab reporting during animated scrolls so intermediate positions do not switch
 * tabs. Small pure helpers build the tab-to-index map, the lazy list keys and content types, and
 * the mapping from a section string to a tab.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.bottom_bar.StoryDetailBottomActionBar
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailSkeletonShimmerScreen
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailEmptyUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailErrorUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Stateless entry point: it only dispatches on the UI state and forwards every value and callback
 * unchanged. The success branch is the only one that uses the tabs, refresh, scroll signal and
 * item callbacks.
 */
@Composable
fun StoryDetailPackedScreen(
    uiState: StoryDetailUiState,
    selectedTab: StoryDetailTab,
    isRefreshing: Boolean,
    scrollToTopSignal: Int = 0,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onTabClick: (StoryDetailTab) -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (categoryId: Int, categoryName: String) -> Unit,
    onKeywordClick: (keyword: String) -> Unit,
    onSeeAllReviewClick: () -> Unit,
    onWriteReviewClick: () -> Unit,
    onChapterFilterClick: () -> Unit,
    onBuyAllClick: () -> Unit,
    onChapterPromotionClick: (type: StoryDetailChapterPromotionType, position: Int) -> Unit,
    onAiCharacterSeeAllClick: () -> Unit,
    onAiCharacterClick: (id: String) -> Unit,
    onAiCharacterChatClick: (id: String) -> Unit,
    onEbookClick: (id: String, bookType: String?) -> Unit,
    onSeeAllEbookClick: () -> Unit,
    onPintoClick: (id: String?) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
    onChapterClick: (chapterId: String) -> Unit,
    onChapterLongClick: () -> Unit,
    onChapterDownloadClick: (chapterId: String) -> Unit,
    onChapterDeleteDownloadClick: (chapterId: String) -> Unit,
    onComingSoonFinished: (chapterId: String) -> Unit,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onStartReadClick: () -> Unit,
    onSupportMessageClick: (message: String) -> Unit,
    onAdsPlaceholderClick: () -> Unit = {},
    onTipOnboardingClick: () -> Unit = {},
    initialSection: String? = null,
    modifier: Modifier = Modifier,
) {
    when (uiState) {
        // Loading and empty are matched by equality as single values, while error and success are
        // matched by type because they carry data.
        StoryDetailLoadingUiState -> {
            StoryDetailLoadingScreen(
                onBackClick = onBackClick,
                modifier = modifier,
            )
        }

        StoryDetailEmptyUiState -> {
            // The empty state shows a fixed string resource; the error state below reuses the same
            // layout but shows its message text as given.
            StoryDetailMessageScreen(
                message = stringResource(com.melnevex.tunwalai.android.R.string.story_services_empty),
                onBackClick = onBackClick,
                modifier = modifier,
            )
        }

        is StoryDetailErrorUiState -> {
            StoryDetailMessageScreen(
                message = uiState.message,
                onBackClick = onBackClick,
                modifier = modifier,
            )
        }

        is StoryDetailSuccessUiState -> {
            // The success screen owns all list state, so that state is reset whenever the UI state
            // leaves success and comes back.
            StoryDetailSuccessScreen(
                uiState = uiState,
                tab = selectedTab,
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
                onTipOnboardingClick = onTipOnboardingClick,
                initialSection = initialSection,
                modifier = modifier,
            )
        }
    }
}

/**
 * Holds the list state, the tab sync flag and the effects that tie tab selection to scrolling.
 * Every list index used here assumes the LazyColumn order built below. That order is header at 0,
 * tab bar at 1, ads at 2 when shown, then packed items from firstPackedItemIndex.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun StoryDetailSuccessScreen(
    uiState: StoryDetailSuccessUiState,
    tab: StoryDetailTab,
    isRefreshing: Boolean,
    scrollToTopSignal: Int,
    onRefresh: () -> Unit,
    onBackClick: () -> Unit,
    onTabClick: (StoryDetailTab) -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (categoryId: Int, categoryName: String) -> Unit,
    onKeywordClick: (keyword: String) -> Unit,
    onSeeAllReviewClick: () -> Unit,
    onWriteReviewClick: () -> Unit,
    onChapterFilterClick: () -> Unit,
    onBuyAllClick: () -> Unit,
    onChapterPromotionClick: (type: StoryDetailChapterPromotionType, position: Int) -> Unit,
    onAiCharacterSeeAllClick: () -> Unit,
    onAiCharacterClick: (id: String) -> Unit,
    onAiCharacterChatClick: (id: String) -> Unit,
    onEbookClick: (id: String, bookType: String?) -> Unit,
    onSeeAllEbookClick: () -> Unit,
    onPintoClick: (id: String?) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
    onChapterClick: (chapterId: String) -> Unit,
    onChapterLongClick: () -> Unit,
    onChapterDownloadClick: (chapterId: String) -> Unit,
    onChapterDeleteDownloadClick: (chapterId: String) -> Unit,
    onComingSoonFinished: (chapterId: String) -> Unit,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onStartReadClick: () -> Unit,
    onSupportMessageClick: (message: String) -> Unit,
    onAdsPlaceholderClick: () -> Unit,
    onTipOnboardingClick: () -> Unit,
    initialSection: String?,
    modifier: Modifier = Modifier,
) {
    val selectedTab = tab
    val tabUiModels = uiState.tabUiModels
    // The header item and the tab sticky header come before the optional ads item and the packed items.
    val firstPackedItemIndex = (if (uiState.shouldShowAds) 1 else 0) + 2
    // Example: with ads shown, firstPackedItemIndex is 3, so packed item 0 sits at list index 3
    // and packed item 4 at index 7.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The state object is kept as well as the delegated var, because the object itself is passed
    // down to StoryDetailPackedItemContent, which then shares this same flag.
    val shouldSyncTabsWithScrollState = remember { mutableStateOf(true) }
    var shouldSyncTabsWithScroll by shouldSyncTabsWithScrollState
    // Makes the initialSection jump happen at most once per composition of this screen, even when
    // tabTargetIndexes are rebuilt later.
    var hasConsumedInitialSection by remember { mutableStateOf(false) }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every index
    // change. It becomes true once the header item at index 0 has scrolled off the top. The state
    // object itself is handed to both kinds of sticky header.
    val shouldShowToolbarTextState = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    val shouldShowToolbarText by shouldShowToolbarTextState
    val pullToRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh,
    )
    // The tab shown as selected: the caller's tab if it is one of the tab models, else the first
    // tab model, else the caller's tab when there are no models. Example: selectedTab Ebook with
    // tabs Detail and Chapter gives Detail.
    val activeTab = remember(selectedTab, tabUiModels) {
        selectedTab.takeIf { tab -> tabUiModels.any { it.tab == tab } }
            ?: tabUiModels.firstOrNull()?.tab
            ?: selectedTab
    }
    // Status bar inset plus 56dp, passed to the sticky tab bar and every sticky chapter header.
    val stickyHeaderOffset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 56.dp
    // Rebuilt only when the packed items or the ads offset change, so scrolling never recomputes
    // it.
    val tabTargetIndexes = remember(uiState.packedItems, firstPackedItemIndex) {
        buildTabTargetIndexes(
            packedItems = uiState.packedItems,
            firstPackedItemIndex = firstPackedItemIndex,
        )
    }
    // Inverts the map to list index to tab. The sort is stable and associate keeps the last entry
    // per key, so when two tabs share an index the one inserted later wins. Example: if the review
    // item is packed item 0, Detail and Review both map to index 2 and index 2 reports Review.
    val targetTabsByIndex = remember(tabTargetIndexes) {
        tabTargetIndexes.entries
            .sortedBy { (_, index) -> index }
            .associate { (tab, index) -> index to tab }
    }
    // Tab tap handler: it asks the caller for the tab only when it differs from the shown tab. If
    // the tab has a target index, it pauses scroll sync and animates there. Tabs without an index
    // are only selected, with no scroll. The remember keys include activeTab, so the lambda is
    // rebuilt whenever the shown tab changes.
    val scrollToTab = remember(tabTargetIndexes, activeTab, listState, coroutineScope, onTabClick) {
        { targetTab: StoryDetailTab ->
            if (targetTab != activeTab) {
                onTabClick(targetTab)
            }
            tabTargetIndexes[targetTab]?.let { targetIndex ->
                shouldSyncTabsWithScroll = false
                coroutineScope.launch {
                    try {
                        // The finally restores sync even when the animation is cancelled, for
                        // example by a newer scroll or by leaving composition; without it tab
                        // reporting would stay off.
                        listState.animateScrollToItem(targetIndex)
                    } finally {
                        shouldSyncTabsWithScroll = true
                    }
                }
            }
            // The last expression would otherwise be the let result, a nullable Job, so Unit keeps
            // the lambda's type as (StoryDetailTab) -> Unit.
            Unit
        }
    }

    // Pushes the same fallback as activeTab back to the caller: when the selected tab is not among
    // the tab models, the first model's tab is requested. With no tab models nothing is requested.
    // It reads uiState.tabUiModels, which is the same list as the key.
    LaunchedEffect(tabUiModels, selectedTab) {
        val firstSelectableTab = uiState.tabUiModels.firstOrNull()?.tab
        if (firstSelectableTab != null &&
            uiState.tabUiModels.none { it.tab == selectedTab }
        ) {
            onTabClick(firstSelectableTab)
        }
    }

    // Opens the section named by initialSection once its tab indexes are known. It reruns when the
    // indexes are rebuilt, but the flag stops a repeat once a section has matched. Null, blank or
    // unknown sections leave the flag false, so a later section value can still be used.
    LaunchedEffect(initialSection, tabTargetIndexes) {
        if (hasConsumedInitialSection) return@LaunchedEffect
        val section = initialSection ?: return@LaunchedEffect
        if (section.isBlank()) return@LaunchedEffect
        val targetTab = sectionToTab(section) ?: return@LaunchedEffect

        // Set before any request or scroll, so a cancelled scroll is not retried when the effect
        // restarts.
        hasConsumedInitialSection = true
        if (targetTab != selectedTab) {
            onTabClick(targetTab)
        }
        // A matched tab with no item in the list is still selected but not scrolled to.
        val targetIndex = tabTargetIndexes[targetTab] ?: return@LaunchedEffect
        shouldSyncTabsWithScroll = false
        try {
            listState.animateScrollToItem(targetIndex)
        } finally {
            shouldSyncTabsWithScroll = true
        }
    }

    // Each new positive value scrolls to the very top and then selects Detail. 0, the default,
    // does nothing. Repeating the same value does not restart the effect, so the caller must
    // change it, for example by counting up.
    LaunchedEffect(scrollToTopSignal) {
        if (scrollToTopSignal > 0) {
            shouldSyncTabsWithScroll = false
            try {
                listState.animateScrollToItem(0)
                // Runs only after the scroll finishes, and even when Detail is already selected.
                // If the scroll is cancelled this call is skipped, but the finally still restores
                // sync.
                onTabClick(StoryDetailTab.Detail)
            } finally {
                shouldSyncTabsWithScroll = true
            }
        }
    }

    // Scroll-to-tab sync: only an exact match between the first visible index and a target index
    // reports a tab, so indexes between targets keep the current tab. The effect restarts when
    // selectedTab changes so the comparison uses the current tab. Example: with
    // firstPackedItemIndex 2 and the review item at packed index 4, bringing index 6 to the top
    // reports Review.
    LaunchedEffect(listState, targetTabsByIndex, selectedTab) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { firstVisibleIndex ->
                val visibleTab = targetTabsByIndex[firstVisibleIndex]
                // The flag is read at each emission, so positions passed during an animated scroll
                // are ignored while it is false.
                if (visibleTab != null && shouldSyncTabsWithScroll) {
                    if (visibleTab != selectedTab) {
                        onTabClick(visibleTab)
                    }
                }
            }
    }

    // Only the bottom bar uses Scaffold slots. The top bar is drawn over the list inside the Box,
    // so only the bottom padding from innerPadding is applied.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            StoryDetailBottomActionBar(
                uiModel = uiState.bottomBarUiModel,
                onCommentClick = onCommentClick,
                onLikeClick = onLikeClick,
                onStartReadClick = onStartReadClick,
            )
        },
        backgroundColor = colorResource(R.color.color_base_bg_base),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullToRefreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            // The order of items here must match firstPackedItemIndex and buildTabTargetIndexes.
            // Adding an item before the packed items without updating that offset would shift
            // every tab target.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding()),
            ) {
                item {
                    // The header builders return a function that is then called with the lazy item
                    // scope. The wrapper drops a null support message, so onSupportMessageClick
                    // only ever gets a non-null string.
                    StoryDetailHeaderItem(
                        uiState = uiState,
                        onWriterClick = onWriterClick,
                        onCategoryClick = onCategoryClick,
                        onWriteReviewClick = onWriteReviewClick,
                        onSupportMessageClick = { message -> message?.let(onSupportMessageClick) },
                    )(this)
                }
                // The tab bar is list index 1 and stays pinned while any later content scrolls.
                stickyHeader { stickyIndex ->
                    StoryDetailStickyTabBar(
                        visibleSelectedTab = activeTab,
                        listState = listState,
                        uiState = uiState,
                        scrollToTab = scrollToTab,
                        stickyHeaderOffset = stickyHeaderOffset,
                        showToolbarTitleState = shouldShowToolbarTextState,
                    )(this, stickyIndex)
                }
                // Uses the same shouldShowAds value as firstPackedItemIndex, so the offset and the
                // actual items always agree within one composition.
                if (uiState.shouldShowAds) {
                    item(key = "story-detail-ads") {
                        StoryDetailAdsItem(
                            onAdsPlaceholderClick = onAdsPlaceholderClick,
                        )(this)
                    }
                }
                // Chapter headers become sticky headers and every other packed item becomes a
                // plain item. Both take their key from lazyListKey with the packed index.
                uiState.packedItems.forEachIndexed { index, model ->
                    if (model is StoryDetailChapterHeaderPackedItemUiModel) {
                        // Same formula as buildTabTargetIndexes. Example: without ads, a chapter
                        // header at packed index 5 sits at list index 7.
                        val listIndex = firstPackedItemIndex + index
                        stickyHeader(key = model.lazyListKey(index)) { stickyIndex ->
                            StoryDetailStickyChapterHeader(
                                listState = listState,
                                chapterHeaderIndex = listIndex,
                                item = model,
                                onChapterFilterClick = onChapterFilterClick,
                                onBuyAllClick = onBuyAllClick,
                                stickyHeaderOffset = stickyHeaderOffset,
                                showToolbarTitleState = shouldShowToolbarTextState,
                            )(this, stickyIndex)
                        }
                    } else {
                        // contentType lets the lazy list reuse compositions only between items of
                        // the same kind, for example among chapter rows.
                        item(
                            key = model.lazyListKey(index),
                            contentType = model.lazyListContentType(),
                        ) {
                            // Gets the list state, the coroutine scope, its packed index with
                            // firstPackedItemIndex and the shared sync flag state, which are the
                            // same pieces the screen uses for its own animated scrolls.
                            StoryDetailPackedItemContent(
                                item = model,
                                onKeywordClick = onKeywordClick,
                                coroutineScope = coroutineScope,
                                listState = listState,
                                firstPackedItemIndex = firstPackedItemIndex,
                                packedIndex = index,
                                onChapterPromotionClick = onChapterPromotionClick,
                                onSeeAllReviewClick = onSeeAllReviewClick,
                                onWriteReviewClick = onWriteReviewClick,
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
                                onChapterLongClick = onChapterLongClick,
                                onChapterDownloadClick = onChapterDownloadClick,
                                onChapterDeleteDownloadClick = onChapterDeleteDownloadClick,
                                onComingSoonFinished = onComingSoonFinished,
                                shouldSyncTabsWithScroll = shouldSyncTabsWithScrollState,
                                onTipOnboardingClick = onTipOnboardingClick,
                            )(this)
                        }
                    }
                }
            }

            // Shown only while refreshing. Later children of the Box draw on top, so the top bar
            // added last covers this bar and the pull indicator.
            if (isRefreshing) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.color_background_brand_default),
                    backgroundColor = colorResource(id = R.color.color_background_brand_subtle),
                )
            }
            // Always composed; the pull refresh state decides when it appears and how far it has
            // been pulled.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(R.color.color_icon_brand_default),
            )

            // Drawn last, over the list. It turns opaque once the header has scrolled away, and
            // shows the all-download progress fraction from the UI state.
            StoryDetailTopBar(
                title = uiState.headerUiModel.title,
                isOpaque = shouldShowToolbarText,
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
 * Maps each tab to the list index of its first item. Detail always gets an entry:
 * firstPackedItemIndex, or 0 (the header) when there are no packed items. Review, Ebook and
 * Chapter are added only when an item of their type exists. Example: offset 3 with items Intro,
 * Review, EbookPromotion, ChapterHeader, Chapter gives Detail 3, Review 4, Ebook 5, Chapter 6.
 */
internal fun buildTabTargetIndexes(
    packedItems: List<StoryDetailPackedItemUiModel>,
    firstPackedItemIndex: Int,
): Map<StoryDetailTab, Int> {
    return buildMap {
        put(StoryDetailTab.Detail, if (packedItems.isEmpty()) 0 else firstPackedItemIndex)
        packedItems.indexOfFirst { it is StoryDetailReviewPackedItemUiModel }
            .takeIf { it >= 0 }
            ?.let { put(StoryDetailTab.Review, firstPackedItemIndex + it) }
        packedItems.indexOfFirst { it is StoryDetailEbookPromotionPackedItemUiModel }
            .takeIf { it >= 0 }
            ?.let { put(StoryDetailTab.Ebook, firstPackedItemIndex + it) }
        packedItems.indexOfFirst { it is StoryDetailChapterHeaderPackedItemUiModel }
            .takeIf { it >= 0 }
            ?.let { put(StoryDetailTab.Chapter, firstPackedItemIndex + it) }
    }
}

/**
 * Every type has a fixed key except chapter rows, which use the chapter id, or the packed index
 * when the id is blank. Example: a blank id at index 7 gives story-detail-chapter-7. With no else
 * branch, the compiler requires a case for every subtype, so a new packed item type needs a key
 * here.
 */
internal fun StoryDetailPackedItemUiModel.lazyListKey(index: Int): String {
    return when (this) {
        is StoryDetailKeywordsPackedItemUiModel -> "story-detail-keywords"
        is StoryDetailContentWarningPackedItemUiModel -> "story-detail-content-warning"
        is StoryDetailIntroPackedItemUiModel -> "story-detail-intro"
        is StoryDetailLatestUpdatePackedItemUiModel -> "story-detail-latest-update"
        is StoryDetailChapterPromotionPackedItemUiModel -> "story-detail-chapter-promotion"
        is StoryDetailReviewPackedItemUiModel -> "story-detail-review"
        is StoryDetailAiCharacterPackedItemUiModel -> "story-detail-ai-character"
        is StoryDetailEbookPromotionPackedItemUiModel -> "story-detail-ebook-promotion"
        is StoryDetailTipPackedItemUiModel -> "story-detail-tip"
        is StoryDetailTipOnboardingPackedItemUiModel -> "story-detail-tip-onboarding"
        is StoryDetailChapterHeaderPackedItemUiModel -> "story-detail-chapter-header"
        is StoryDetailChapterPackedItemUiModel ->
            "story-detail-chapter-${uiModel.id.ifBlank { index.toString() }}"
    }
}

/**
 * One content type per item kind; all chapter rows share chapter, so their compositions can be
 * reused for one another.
 */
internal fun StoryDetailPackedItemUiModel.lazyListContentType(): String {
    return when (this) {
        is StoryDetailKeywordsPackedItemUiModel -> "keywords"
        is StoryDetailContentWarningPackedItemUiModel -> "content-warning"
        is StoryDetailIntroPackedItemUiModel -> "intro"
        is StoryDetailLatestUpdatePackedItemUiModel -> "latest-update"
        is StoryDetailChapterPromotionPackedItemUiModel -> "chapter-promotion"
        is StoryDetailReviewPackedItemUiModel -> "review"
        is StoryDetailAiCharacterPackedItemUiModel -> "ai-character"
        is StoryDetailEbookPromotionPackedItemUiModel -> "ebook-promotion"
        is StoryDetailTipPackedItemUiModel -> "tip"
        is StoryDetailTipOnboardingPackedItemUiModel -> "tip-onboarding"
        is StoryDetailChapterHeaderPackedItemUiModel -> "chapter-header"
        is StoryDetailChapterPackedItemUiModel -> "chapter"
    }
}

/** Maps an initial section string to a StoryDetailTab. */
internal fun sectionToTab(section: String): StoryDetailTab? {
    // Case-insensitive substring checks in a fixed order, where the first match wins. Example:
    // chapter-review gives Review, because review is checked before chapter. Both pinto and ebook
    // lead to the Ebook tab.
    return when {
        section.contains("review", ignoreCase = true) -> StoryDetailTab.Review
        section.contains("pinto", ignoreCase = true) -> StoryDetailTab.Ebook
        section.contains("ebook", ignoreCase = true) -> StoryDetailTab.Ebook
        section.contains("chapter", ignoreCase = true) -> StoryDetailTab.Chapter
        section.contains("detail", ignoreCase = true) -> StoryDetailTab.Detail
        else -> null
    }
}

/**
 * Shimmer skeleton under a transparent top bar with an empty title and no actions, so back is the
 * only action that works.
 */
@Composable
private fun StoryDetailLoadingScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        StoryDetailSkeletonShimmerScreen()
        StoryDetailTopBar(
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
 * Shared by the empty and error states: an opaque top bar with back only, over the base
 * background, and a centered image with the message below it.
 */
@Composable
private fun StoryDetailMessageScreen(
    message: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base)),
        contentAlignment = Alignment.TopStart,
    ) {
        StoryDetailTopBar(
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
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The image is decorative, so it has a null content description; the message text
            // carries the meaning.
            Image(
                painter = painterResource(com.melnevex.tunwalai.android.R.drawable.image_empty),
                contentDescription = null,
                modifier = Modifier.size(140.dp),
            )
            TunTypographyText(
                text = message,
                token = TunTypographyTextToken.BodyBaseStrong,
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.color_text_neutral_primary),
                softWrap = true,
                includeFontPadding = false,
            )
        }
    }
}

/**
 * Uses preview success data and no-op callbacks. The defaulted parameters stay at their defaults,
 * so scrollToTopSignal 0 and a null initialSection trigger no scroll.
 */
@Composable
private fun StoryDetailPackedScreenPreview() {
    val uiState = StoryDetailPreviewData.successUiState()
    StoryDetailPackedScreen(
        uiState = uiState,
        selectedTab = StoryDetailTab.Detail,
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
