/*
 * Lays out the loaded ebook detail as a lazy list inside a pull-to-refresh box, and keeps a tab
 * bar in step with the list. Sections come from the UI state and tabs come from the sections. The
 * selected tab lives in state that survives refreshes of the same ebook. Scrolling updates that
 * state through TabSelectionEffect. InitialSectionScrollEffect scrolls to a requested section. Tab
 * clicks set the state and scroll the list themselves. Rows are the header at index 0, the sticky
 * tab bar at index 1, then one row per section.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.tab.EbookDetailTabBar

import kotlinx.coroutines.launch

/**
 * The loaded ebook detail: the header, the sticky tab bar and one list row per visible section,
 * under a pull-to-refresh indicator. The two rows ahead of the sections (header and tab bar) are
 * the offset TabSectionCollector and InitialSectionScrollEffect count with.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun EbookDetailSuccessContent(
    uiState: EbookDetailSuccessUiState,
    innerPadding: PaddingValues,
    pullRefreshState: PullRefreshState,
    listState: LazyListState,
    isRefreshing: Boolean,
    initialSection: String?,
    onInitialSectionConsumed: () -> Unit,
    onBackClick: () -> Unit,
    onWishlistClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (Int, String) -> Unit,
    onWriteReviewClick: () -> Unit,
    onSeeAllReviewClick: () -> Unit,
    onRelatedNovelClick: (String) -> Unit,
    onKeywordClick: (String) -> Unit,
    onPromotionClick: (EbookDetailPromotionAction) -> Unit,
    onFlashSaleFinished: () -> Unit,
    onRelatedEbookClick: (String) -> Unit,
    onSeeAllRelatedEbooksClick: () -> Unit,
    onPintoClick: (String) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
) {
    // This is recomputed only when the UI state no longer equals the previous one.
    val sections = remember(uiState) { uiState.visibleSections() }
    // Tabs follow the sections: Intro and Detail only when they have a section, Review always,
    // Series when there are related ebooks.
    val availableTabs = remember(sections) { sections.availableTabs() }
    // Keying on ebookId, not on the tabs, keeps the user's tab across a refresh of the same ebook.
    // first() cannot throw because Review is always offered.
    val selectedTabState = remember(uiState.ebookId) { mutableStateOf(availableTabs.first()) }
    // The scope follows this composition, so a pending tab scroll is cancelled when the content
    // leaves.
    val coroutineScope = rememberCoroutineScope()

    // The effect restarts when the list state, sections or tabs change, so scroll-to-tab mapping
    // always uses the current row layout.
    LaunchedEffect(listState, sections, availableTabs) {
        TabSelectionEffect(listState, sections, availableTabs, selectedTabState).invoke(this)
    }
    // The effect restarts when the sections change, so a requested section can be found once it
    // appears among them.
    LaunchedEffect(initialSection, sections) {
        InitialSectionScrollEffect(initialSection, sections, onInitialSectionConsumed, listState).invoke(this)
    }

    // The pull gesture is caught on the box around the list, and the indicator inside the box
    // reads the same state.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // The header content is built here and run inside the item below.
            val header = EbookDetailHeaderItem(
                uiState = uiState,
                onBackClick = onBackClick,
                onWishlistClick = onWishlistClick,
                onShareClick = onShareClick,
                onMoreClick = onMoreClick,
                onWriterClick = onWriterClick,
                onCategoryClick = onCategoryClick,
                onWriteReviewClick = onWriteReviewClick,
                onFlashSaleFinished = onFlashSaleFinished,
            )
            // The header is row 0.
            item { header(this) }

            // The tab bar is row 1. It stays pinned at the top while the section rows scroll under
            // it.
            stickyHeader {
                EbookDetailTabBar(
                    selectedTab = selectedTabState.value,
                    onTabClick = { tab ->
                        // The tab scrolls to its first section; the +2 skips the header and the
                        // tab bar rows.
                        val index = sections.indexOfFirst { it.toTab(availableTabs) == tab }
                        if (index >= 0) {
                            // The tab is set before scrolling, so the bar highlights the clicked
                            // tab at once.
                            selectedTabState.value = tab
                            // The click handler is not a suspend function, so the scroll runs in
                            // the remembered scope.
                            coroutineScope.launch {
                                // Suppose the sections are Intro, DetailContent and Review, and
                                // the user taps Review. The section index is 2, so the list
                                // scrolls to row 4.
                                ScrollToItemEffect(listState, index + 2).invoke(this)
                            }
                        }
                    },
                    tabs = availableTabs,
                )
            }

            // This is built once per list content pass and then called with each section's index.
            val sectionContent = EbookDetailSectionItemContent(
                items = sections,
                uiState = uiState,
                onKeywordClick = onKeywordClick,
                onPromotionClick = onPromotionClick,
                onRelatedEbookClick = onRelatedEbookClick,
                onSeeAllRelatedEbooksClick = onSeeAllRelatedEbooksClick,
                onPintoClick = onPintoClick,
                onSeeAllPintoClick = onSeeAllPintoClick,
                onPintoInfoClick = onPintoInfoClick,
                onRelatedNovelClick = onRelatedNovelClick,
                onWriteReviewClick = onWriteReviewClick,
                onSeeAllReviewClick = onSeeAllReviewClick,
            )
            // Sections are the item keys; each appears at most once in the list.
            itemsIndexed(
                items = sections,
                key = { _, section -> section },
            ) { index, _ ->
                sectionContent(this, index)
            }
        }

        // Declared after the list so it draws on top of it.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Review is always offered, so the list is never empty.
 */
private fun List<EbookDetailSection>.availableTabs(): List<EbookDetailTab> {
    // The order of the adds sets the tab bar order: Intro, Detail, Review, Series.
    return buildList {
        if (EbookDetailSection.Intro in this@availableTabs) add(EbookDetailTab.Intro)
        // Detail is offered if at least one section counts as a detail section.
        if (this@availableTabs.any { it.isDetailSection() }) add(EbookDetailTab.Detail)
        add(EbookDetailTab.Review)
        // Sections Intro, Review and Series give the tabs Intro, Review and Series. An empty
        // section list gives Review alone.
        if (EbookDetailSection.Series in this@availableTabs) add(EbookDetailTab.Series)
    }
}
