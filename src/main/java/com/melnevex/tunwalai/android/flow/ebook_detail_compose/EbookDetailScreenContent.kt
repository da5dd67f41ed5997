/*
 * Shows the ebook detail screen as a pull-to-refresh box around a lazy list made of a header item,
 * a sticky tab bar, one item per visible section and a footer. The success state gives the ordered
 * section list, and the tab list is built from it. One effect watches the list's first visible
 * item, works out its section and highlights the matching tab. A second effect scrolls to a
 * section named by initialSection and then reports it consumed. Both effects turn list indices
 * into section indices with EBOOK_DETAIL_ITEM_OFFSET, so the items placed before the sections in
 * the LazyColumn must match that offset.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailUiState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reads uiState and forwards every click to the caller's callbacks; the refresh and list states
 * belong to the caller.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun EbookDetailScreenContent(
    contentPadding: PaddingValues,
    pullRefreshState: PullRefreshState,
    listState: LazyListState,
    uiState: EbookDetailUiState,
    initialSection: String?,
    onInitialSectionConsumed: () -> Unit,
    onBackClick: () -> Unit,
    onWishlistClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (categoryId: Int, categoryName: String) -> Unit,
    onWriteReviewClick: () -> Unit,
    onFlashSaleFinished: () -> Unit,
    onKeywordClick: (String) -> Unit,
    onRelatedNovelClick: (novelId: String) -> Unit,
    onPromotionClick: (EbookDetailPromotionAction) -> Unit,
    onSeeAllReviewClick: () -> Unit,
    onRelatedEbookClick: (ebookId: String) -> Unit,
    onSeeAllRelatedEbooksClick: () -> Unit,
    onPintoClick: (chatId: String) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
    isRefreshing: Boolean,
) {
    // The enabled check reads listState during composition, so this box recomposes as the scroll
    // position changes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            // Pull to refresh only works while the list is scrolled to the very top
            .pullRefresh(
                state = pullRefreshState,
                enabled = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            )
    ) {
        // Any other state type throws ClassCastException here, so this content can only be shown
        // once a success state exists.
        val successState = uiState as EbookDetailSuccessUiState
        // Recomputed only when the success state changes by equality, which keeps the keys of the
        // effects below stable across unrelated recompositions.
        val availableSections = remember(successState) { successState.visibleSections() }
        // Tabs follow section order, and Review is always added, so the list is never empty and
        // first() below cannot throw. Example: sections Reviews and Series give the tabs Review
        // and Series.
        val availableTabs = remember(availableSections) {
            buildList {
                if (EbookDetailSection.Intro in availableSections) {
                    add(EbookDetailTab.Intro)
                }
                if (availableSections.any(EbookDetailSection::isDetailSection)) {
                    add(EbookDetailTab.Detail)
                }
                add(EbookDetailTab.Review)
                if (EbookDetailSection.Series in availableSections) {
                    add(EbookDetailTab.Series)
                }
            }
        }
        // Keyed on ebookId only, so refreshing the same ebook keeps the current tab and opening
        // another ebook resets it to the first tab.
        var selectedTab by remember(successState.ebookId) {
            mutableStateOf(availableTabs.first())
        }
        // Passed to the sticky tab bar together with listState; the scope is cancelled when this
        // composable leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Restarts when any key changes, so the collector never maps indices against stale section
        // or tab lists.
        LaunchedEffect(
            listState,
            successState.ebookId,
            availableSections,
            availableTabs,
        ) {
            // The pair changes with every scrolled pixel; only the index is used below, and
            // distinctUntilChanged drops repeated pairs.
            snapshotFlow {
                listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
            }
                .distinctUntilChanged()
                .collectLatest { (index, _) ->
                    val sectionIndex = (index - EBOOK_DETAIL_ITEM_OFFSET).coerceAtLeast(0)
                    // An index at or below the offset maps to section 0, so the header and tab bar
                    // count as the first section. Past the last section, getOrNull gives null.
                    val currentSection = availableSections.getOrNull(sectionIndex)
                    // There is no else branch, so every section value and null must be listed, and
                    // a new section type fails to compile until it is mapped to a tab.
                    val nextTab = when (currentSection) {
                        EbookDetailSection.Intro -> EbookDetailTab.Intro
                        EbookDetailSection.AgeRatings,
                        EbookDetailSection.Keywords,
                        EbookDetailSection.RelatedNovels,
                        EbookDetailSection.StoreDetail,
                        EbookDetailSection.RelatedWorks,
                        EbookDetailSection.Pintos,
                        EbookDetailSection.WriterStatus,
                        -> EbookDetailTab.Detail

                        EbookDetailSection.Reviews -> EbookDetailTab.Review
                        EbookDetailSection.Series -> EbookDetailTab.Series
                        null -> null
                    }
                    // Review needs no membership check because it is always in availableTabs.
                    // Null, for example when the footer is first visible, and tabs that are not
                    // offered both fall back to the first tab.
                    val resolvedTab = when {
                        nextTab == EbookDetailTab.Review -> EbookDetailTab.Review
                        nextTab == null -> availableTabs.firstOrNull()
                        nextTab in availableTabs -> nextTab
                        else -> availableTabs.firstOrNull()
                    }
                    // Guards the type of firstOrNull; with Review always present this is never
                    // null in practice.
                    if (resolvedTab != null) {
                        selectedTab = resolvedTab
                    }
                }
        }

        // Runs again whenever initialSection or the visible sections change. It is reported as consumed only after a
        // matching section is found and scrolled to. A name with no visible section stays pending.
        LaunchedEffect(successState.ebookId, initialSection, availableSections) {
            // No requested section means the effect ends without calling the consumed callback.
            val sectionToOpen = initialSection ?: return@LaunchedEffect
            // Compares the enum constant name with the string, so matching is exact and
            // case-sensitive, for example "Reviews".
            val targetIndex = availableSections.indexOfFirst { it.name == sectionToOpen }
            if (targetIndex >= 0) {
                // Jumps without animation; adding the offset skips the items placed before the
                // sections.
                listState.scrollToItem(targetIndex + EBOOK_DETAIL_ITEM_OFFSET)
                onInitialSectionConsumed()
            }
        }

        // Items are laid out as header, sticky tabs, sections and footer, which is the order the
        // index arithmetic above depends on.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            state = listState,
        ) {
            item {
                EbookDetailHeader(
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
            }

            // Stays pinned to the top of the list once the header has scrolled away; it needs the
            // ExperimentalFoundationApi opt-in.
            stickyHeader {
                EbookDetailStickyTabs(
                    selectedTab = selectedTab,
                    availableSections = availableSections,
                    coroutineScope = coroutineScope,
                    listState = listState,
                    availableTabs = availableTabs,
                )
            }

            // Items are keyed by section value, so item state follows a section when others appear
            // or disappear; a duplicate section would give a duplicate key, which LazyColumn
            // rejects.
            itemsIndexed(
                items = availableSections,
                key = { _, section -> section },
            ) { index, section ->
                EbookDetailSectionContent(
                    index = index,
                    section = section,
                    availableSections = availableSections,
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
            }

            // Sits after the last section, so when it is the first visible item the section lookup
            // yields null.
            item {
                EbookDetailFooter()
            }
        }

        // Drawn last inside the Box so it overlays the list; its spinner follows isRefreshing,
        // while pullRefreshState tracks the drag.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
