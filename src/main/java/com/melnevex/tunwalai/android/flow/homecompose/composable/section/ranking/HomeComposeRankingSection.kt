/*
 * Draws one ranking section of the home feed and maps ranking items to the card models it shows.
 * The section takes one tab and one period from the ui model and shows an optional header, a row
 * of period tabs and a horizontal pager with one page per period. Each page is a horizontal rail
 * of columns, and each column holds a fixed number of cards for the content type. While the
 * selected period has no items, an animated shimmer stands in for the rail. The caller owns the
 * selection: the section reads the default indices, keeps the pager in step with them, and reports
 * tab clicks, swipes and pager scroll state through its callbacks.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import com.melnevex.tunwalai.android.compose.card.TunCardBookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardWriterList
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeRankingPeriodTabs
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListRankingSmallUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListRankingSmallUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardWriterListUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * Builds the selected tab and period from the ui model, sets up the pager and its effects, then
 * lays out header, period tabs and rail. Every interaction goes out through a callback, and none
 * of them changes local selection state.
 */
@Composable
fun HomeComposeRankingSection(
    uiModel: HomeComposeRankingSectionUiModel,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    metrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onTabSelected: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel) -> Unit = { _, _, _ -> },
    onSectionHeaderClick: (String, String) -> Unit = { _, _ -> },
    onRankingItemClick: (String, HomeComposeRankingItemUiModel) -> Unit = { _, _ -> },
    onHorizontalRailSwipeStart: (String, Int) -> Unit = { _, _ -> },
    onHorizontalRailSwipeMilestone: (String, Int) -> Unit = { _, _ -> },
    onPeriodPagerScrollChanged: (Boolean) -> Unit = {},
) {
    // With no tabs nothing is drawn and no effect starts, so none of the callbacks fire.
    if (uiModel.tabs.isEmpty()) return

    // Clamps the requested tab into range. For example, 5 with three tabs becomes 2, and -1
    // becomes 0.
    val safeTabIndex = uiModel.defaultSelectedTabIndex.coerceIn(0, uiModel.tabs.lastIndex)
    val tab = uiModel.tabs[safeTabIndex.coerceIn(0, uiModel.tabs.lastIndex)]
    val linkUrl = uiModel.header?.linkUrl
    val hasRankingLink = !linkUrl.isNullOrBlank()
    val contentType = tab.contentType
    // Here the count is only passed to the shimmer, so the placeholder column has as many cards as
    // a real column.
    val itemsPerPage = contentType.pageItemCount()
    val periodTabs = tab.periodTabs
    // Without period tabs the index 0 is nominal. In that case selectedPeriod is null and the
    // items fall back to the tab's own list.
    val selectedPeriodIndex = if (periodTabs.isEmpty()) {
        0
    } else {
        uiModel.defaultSelectedPeriodTabIndex.coerceIn(0, periodTabs.lastIndex)
    }
    val selectedPeriod = periodTabs.getOrNull(selectedPeriodIndex)
    val items = selectedPeriod?.items ?: tab.items
    // The page count is at least 1, so a tab without period tabs still gets one page, and that
    // page shows tab.items.
    val pagerState = rememberPagerState(initialPage = selectedPeriodIndex, pageCount = { periodTabs.size.coerceAtLeast(1) })

    // Reports horizontal drags on the period pager so the parent feed can react to them.
    val periodPagerNestedScrollConnection = remember(pagerState, periodTabs.size) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Acts only on horizontal deltas, and only when there is more than one period to
                // swipe between. It returns Offset.Zero, so it consumes nothing and the pager and
                // its parents still get the full delta.
                if (periodTabs.size > 1 && available.x != 0f) {
                    onPeriodPagerScrollChanged(pagerState.isScrollInProgress)
                }
                return Offset.Zero
            }
        }
    }

    // Keeps the pager on the caller's selected period. When a new defaultSelectedPeriodTabIndex
    // arrives, this jumps to that page without animation, re-clamping in case the list shrank.
    LaunchedEffect(selectedPeriodIndex, periodTabs.size) {
        if (periodTabs.isNotEmpty() && pagerState.currentPage != selectedPeriodIndex) {
            pagerState.scrollToPage(selectedPeriodIndex.coerceIn(0, periodTabs.lastIndex))
        }
    }

    LaunchedEffect(pagerState, periodTabs, selectedPeriodIndex) {
        // Reports each settled or crossed page that differs from the selected index. For example,
        // with selected 0, swiping to 1 reports 1 and swiping back to 0 reports nothing. The
        // effect restarts whenever the selection or the tab list changes.
        snapshotFlow { pagerState.currentPage }
            .filter { index -> index in periodTabs.indices && index != selectedPeriodIndex }
            .collectLatest { index ->
                onHorizontalRailSwipeMilestone(uiModel.id, index)
            }
    }

    LaunchedEffect(pagerState, periodTabs) {
        // Forwards the pager's scroll state to the parent. With one period or none it always
        // reports false, because such a pager cannot be swiped.
        snapshotFlow { pagerState.isScrollInProgress }
            .collectLatest { inProgress ->
                onPeriodPagerScrollChanged(inProgress && periodTabs.size > 1)
            }
    }

    // Keyed on Unit, so this runs only when the section leaves composition. It clears the
    // scrolling flag so the parent is not left believing a period swipe is still under way.
    DisposableEffect(Unit) {
        onDispose { onPeriodPagerScrollChanged(false) }
    }

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val horizontalPadding = metrics.horizontalPadding
        val railItemSpacing = 12.dp
        val itemWidth = metrics.rankingColumnWidth

        // snapshotFlow emits only changed values and the filter passes only true. That gives one
        // report per scroll start, carrying the page shown when the swipe began.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.isScrollInProgress }
                .filter { inProgress -> inProgress }
                .collectLatest {
                    onHorizontalRailSwipeStart(uiModel.id, pagerState.currentPage)
                }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor),
        ) {
            // The header appears only for a non-blank link. The click passes that link and the
            // section title, so orEmpty never actually yields an empty string here.
            if (hasRankingLink) {
                RankingHeader(
                    sectionUiModel = uiModel,
                    horizontalPadding = horizontalPadding,
                    onMoreClick = {
                        onSectionHeaderClick(
                            linkUrl.orEmpty(),
                            uiModel.title,
                        )
                    },
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Clicking a tab only calls onTabSelected with that period. The pager moves once the
            // caller sends a new default period index, which the sync effect above then scrolls
            // to.
            if (periodTabs.isNotEmpty()) {
                RankingPagerIndicator(
                    periodTabs = periodTabs,
                    currentPage = pagerState.currentPage.coerceIn(0, periodTabs.lastIndex),
                    onTabClick = { index ->
                        onTabSelected(uiModel, tab, periodTabs[index])
                    },
                )
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Only the selected period's items decide between shimmer and pager, so an empty
            // selected period shows the shimmer even if other periods have items. Inside the
            // pager, each page falls back to the tab's items when there is no period tab for it.
            if (items.isEmpty()) {
                HomeComposeRankingSectionShimmer(
                    contentType = contentType,
                    itemsPerPage = itemsPerPage,
                    itemSpacing = railItemSpacing,
                    itemWidth = itemWidth,
                    horizontalPadding = horizontalPadding,
                )
            } else {
                // One pager page per period tab; each page is a horizontal rail of ranking columns.
                HorizontalPager(
                    modifier = Modifier.nestedScroll(periodPagerNestedScrollConnection),
                    state = pagerState,
                    userScrollEnabled = periodTabs.size > 1,
                ) { page ->
                    RankingPeriodPageContent(
                        items = periodTabs.getOrNull(page)?.items ?: items,
                        contentType = contentType,
                        onSectionHeaderClick = onSectionHeaderClick,
                        onItemClick = { item ->
                            onRankingItemClick(uiModel.id, item)
                        },
                        itemSpacing = railItemSpacing,
                        itemWidth = itemWidth,
                        horizontalPadding = horizontalPadding,
                    )
                }
            }
        }
    }
}

/**
 * Lays out one period as a horizontally scrolling rail. The items are split into columns of
 * pageItemCount cards, and every column has the same width.
 */
@Composable
internal fun RankingPeriodPageContent(
    items: List<HomeComposeRankingItemUiModel>,
    contentType: HomeComposeRankingContentType,
    onSectionHeaderClick: (String, String) -> Unit,
    onItemClick: (HomeComposeRankingItemUiModel) -> Unit,
    itemSpacing: Dp,
    itemWidth: Dp,
    horizontalPadding: Dp,
) {
    LazyRow(
        contentPadding = PaddingValues(
            horizontal = horizontalPadding,
        ),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(itemSpacing),
    ) {
        // For example, 12 books become chunks of 5, 5 and 2, giving three columns, while 12
        // writers become 8 and 4, giving two. An empty list gives no columns.
        val pages = items.chunkForRanking(contentType)
        itemsIndexed(pages) { _, pageItems ->
            RankingPeriodPage(
                items = pageItems,
                contentType = contentType,
                pageWidth = itemWidth,
                onSectionHeaderClick = onSectionHeaderClick,
                onItemClick = onItemClick,
            )
        }
    }
}

/**
 * Section title with the "more" arrow; the whole header opens the ranking link.
 */
@Composable
private fun RankingHeader(
    sectionUiModel: HomeComposeRankingSectionUiModel,
    horizontalPadding: Dp,
    onMoreClick: () -> Unit,
) {
    HomeComposeSectionHeader(
        uiModel = sectionUiModel.header ?: HomeComposeSectionHeaderUiModel(title = sectionUiModel.title),
        modifier = Modifier.padding(horizontal = horizontalPadding),
        onClick = onMoreClick,
    )
}

/**
 * The period tabs above the pager; the page shown is highlighted in the brand colour.
 */
@Composable
private fun RankingPagerIndicator(
    periodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    currentPage: Int,
    onTabClick: (Int) -> Unit,
) {
    // The tab row gets its own remembered scroll state, so a long list of period tabs scrolls
    // sideways instead of being squeezed.
    HomeComposeRankingPeriodTabs(
        tabs = periodTabs,
        selectedIndex = currentPage,
        selectedColor = colorResource(id = com.melnevex.shared.models.R.color.color_background_brand_default),
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        onTabSelected = onTabClick,
    )
}

/**
 * One column of the rail: the ranking cards of one chunk, one under another. A card opens its
 * link; a writer's follow button reports the item.
 */
@Composable
private fun RankingPeriodPage(
    items: List<HomeComposeRankingItemUiModel>,
    contentType: HomeComposeRankingContentType,
    pageWidth: Dp,
    onSectionHeaderClick: (String, String) -> Unit,
    onItemClick: (HomeComposeRankingItemUiModel) -> Unit,
) {
    // The column is fixed to the page width, and the cards are stacked 8.dp apart.
    Column(
        modifier = Modifier.width(pageWidth),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        items.forEach { item ->
            val onCardClick = item.linkUrl?.let { linkUrl -> { onSectionHeaderClick(linkUrl, item.title) } }
            when (contentType) {
                HomeComposeRankingContentType.Book -> {
                    // A book without a cover is skipped; the rest of the column still draws.
                    val book = item.toBookRankingCardUiModel() ?: return@forEach
                    TunCardBookListRankingSmall(
                        uiModel = book,
                        modifier = Modifier.width(pageWidth),
                        onClick = onCardClick,
                    )
                }

                HomeComposeRankingContentType.Ebook -> {
                    val ebook = item.toEbookRankingCardUiModel() ?: return@forEach
                    TunCardEbookListRankingSmall(
                        uiModel = ebook,
                        modifier = Modifier.width(pageWidth),
                        onClick = onCardClick,
                    )
                }

                HomeComposeRankingContentType.Writer -> {
                    // The follow button works only for a writer with a member id who is not
                    // followed yet.
                    TunCardWriterList(
                        uiModel = item.toWriterRankingCardUiModel(),
                        modifier = Modifier.width(pageWidth),
                        onClick = onCardClick,
                        onFollowClick =
                            if (item.memberId != null && item.showFollowButton && !item.isFollowing) {
                                { onItemClick(item) }
                            } else {
                                null
                            },
                    )
                }
            }
        }
    }
}

/**
 * Sets the cards per rail column: 5 for books and ebooks, 8 for writers. This value drives both
 * the chunking of real items and the card count in each shimmer column, so changing it changes
 * both.
 */
fun HomeComposeRankingContentType.pageItemCount(): Int = when (this) {
    HomeComposeRankingContentType.Book -> 5
    HomeComposeRankingContentType.Ebook -> 5
    HomeComposeRankingContentType.Writer -> 8
}

/**
 * Shows two placeholder columns, each with itemsPerPage cards. All blocks share one brush, so they
 * animate in step.
 */
@Composable
private fun HomeComposeRankingSectionShimmer(
    contentType: HomeComposeRankingContentType,
    itemsPerPage: Int,
    itemSpacing: Dp,
    itemWidth: Dp,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    val shimmerBrush = rememberHomeComposeRankingShimmerBrush()
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(itemSpacing),
    ) {
        // Keyed by position, and the count stays 2 whatever the content type.
        items(count = 2, key = { index -> index }) {
            Column(modifier = Modifier.width(itemWidth)) {
                repeat(itemsPerPage) {
                    HomeComposeRankingShimmerCard(
                        shimmerBrush = shimmerBrush,
                        contentType = contentType,
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}

/**
 * A placeholder row shaped like a ranking card. In order it has a rank badge, a cover or avatar
 * block, a text column that takes the remaining width, and a trailing block that depends on the
 * content type.
 */
@Composable
internal fun HomeComposeRankingShimmerCard(
    shimmerBrush: Brush,
    contentType: HomeComposeRankingContentType,
    modifier: Modifier = Modifier,
) {
    val cardShape = RoundedCornerShape(8.dp)
    // Ebook placeholders align to the top, because their 99.dp cover is taller than the rest of
    // the row; other types are centred vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = com.melnevex.shared.models.R.color.color_base_bg_raised),
                shape = cardShape,
            )
            .padding(8.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        verticalAlignment = if (contentType == HomeComposeRankingContentType.Ebook) Alignment.Top else Alignment.CenterVertically,
    ) {
        HomeComposeRankingShimmerBlock(
            shimmerBrush = shimmerBrush,
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier
                .width(32.dp)
                .height(20.dp),
        )

        // The cover block is 48.dp wide for every type, and its height follows the type: 64 for a
        // book, 99 for an ebook and 48 for a writer avatar.
        HomeComposeRankingShimmerBlock(
            shimmerBrush = shimmerBrush,
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier
                .width(48.dp)
                .height(
                    when (contentType) {
                        HomeComposeRankingContentType.Book -> 64.dp
                        HomeComposeRankingContentType.Ebook -> 99.dp
                        HomeComposeRankingContentType.Writer -> 48.dp
                    },
                ),
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            HomeComposeRankingShimmerBlock(
                shimmerBrush = shimmerBrush,
                shape = RoundedCornerShape(6.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
            )
            HomeComposeRankingShimmerBlock(
                shimmerBrush = shimmerBrush,
                shape = RoundedCornerShape(6.dp),
                modifier = Modifier
                    .width(120.dp)
                    .height(12.dp),
            )

            // Ebooks get one short third line. Books and writers get two small blocks side by
            // side.
            if (contentType == HomeComposeRankingContentType.Ebook) {
                HomeComposeRankingShimmerBlock(
                    shimmerBrush = shimmerBrush,
                    shape = RoundedCornerShape(6.dp),
                    modifier = Modifier
                        .width(72.dp)
                        .height(12.dp),
                )
            } else {
                Row(
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    HomeComposeRankingShimmerBlock(
                        shimmerBrush = shimmerBrush,
                        shape = RoundedCornerShape(6.dp),
                        modifier = Modifier
                            .width(52.dp)
                            .height(12.dp),
                    )
                    HomeComposeRankingShimmerBlock(
                        shimmerBrush = shimmerBrush,
                        shape = RoundedCornerShape(6.dp),
                        modifier = Modifier
                            .width(44.dp)
                            .height(12.dp),
                    )
                }
            }
        }

        // A 999.dp corner radius is larger than half the 24.dp height, so the follow-button
        // placeholder is drawn with fully rounded ends.
        if (contentType == HomeComposeRankingContentType.Writer) {
            HomeComposeRankingShimmerBlock(
                shimmerBrush = shimmerBrush,
                shape = RoundedCornerShape(999.dp),
                modifier = Modifier
                    .width(68.dp)
                    .height(24.dp),
            )
        } else {
            // For books and ebooks, the trailing metric area is a 55.dp-tall column of two blocks
            // centred in it. It is 56.dp wide for books and 64.dp for ebooks.
            Column(
                modifier = Modifier
                    .width(if (contentType == HomeComposeRankingContentType.Book) 56.dp else 64.dp)
                    .height(55.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HomeComposeRankingShimmerBlock(
                    shimmerBrush = shimmerBrush,
                    shape = RoundedCornerShape(6.dp),
                    modifier = Modifier
                        .width(36.dp)
                        .height(12.dp),
                )
                HomeComposeRankingShimmerBlock(
                    shimmerBrush = shimmerBrush,
                    shape = RoundedCornerShape(6.dp),
                    modifier = Modifier
                        .width(28.dp)
                        .height(10.dp),
                )
            }
        }
    }
}

/**
 * The box has no content, so its size comes entirely from the modifier the caller passes. The
 * brush is painted inside the given shape.
 */
@Composable
private fun HomeComposeRankingShimmerBlock(
    shimmerBrush: Brush,
    shape: Shape,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.background(
            brush = shimmerBrush,
            shape = shape,
        ),
    )
}

/**
 * Returns a moving diagonal gradient that makes every placeholder block shimmer.
 */
@Composable
private fun rememberHomeComposeRankingShimmerBrush(): Brush {
    val transition = androidx.compose.animation.core.rememberInfiniteTransition(
        label = "homeComposeRankingSectionShimmer",
    )
    // The offset runs from 0 to 1000 over 1200 ms at constant speed, then jumps back to 0 and
    // repeats.
    val shimmerOffset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = androidx.compose.animation.core.tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "homeComposeRankingSectionShimmerOffset",
    )
    // A light, dark, light band runs along the diagonal from (offset−320, offset−320) to (offset,
    // offset) in each block's own coordinates. For example, at offset 500 the band covers 180 to
    // 500. With the default clamp tiling, the area outside the band shows the edge colour.
    return Brush.linearGradient(
        colors = listOf(
            colorResource(id = com.melnevex.shared.models.R.color.color_neutral_100),
            colorResource(id = com.melnevex.shared.models.R.color.color_neutral_200),
            colorResource(id = com.melnevex.shared.models.R.color.color_neutral_100),
        ),
        start = Offset(x = shimmerOffset - 320f, y = shimmerOffset - 320f),
        end = Offset(x = shimmerOffset, y = shimmerOffset),
    )
}

/**
 * True when there are several tabs or the only tab has a non-blank title. An empty tab list gives
 * false, because firstOrNull yields null and a null title counts as blank.
 */
fun shouldShowTabs(uiModel: HomeComposeRankingSectionUiModel): Boolean =
    uiModel.tabs.size > 1 || uiModel.tabs.firstOrNull()?.title.isNullOrBlank().not()

/**
 * Returns null when there is no cover, which makes the book column skip the item. The primary
 * metric becomes the views labels and the secondary metric becomes the chapter labels.
 */
fun HomeComposeRankingItemUiModel.toBookRankingCardUiModel(): TunCardBookListRankingSmallUiModel? {
    val safeCover = cover ?: return null
    return TunCardBookListRankingSmallUiModel(
        rankingLabel = rankingLabel,
        cover = safeCover,
        title = title,
        writerLabel = writerLabel,
        isGoldWriter = isGoldWriter,
        viewsLabel = primaryMetricValueLabel,
        viewsCaptionLabel = primaryMetricCaptionLabel,
        chaptersLabel = secondaryMetricValueLabel,
        chaptersCaptionLabel = secondaryMetricCaptionLabel,
    )
}

/**
 * Like the book mapping, this returns null without a cover. Here primary and secondary metric
 * values map to the reaction count and chapter labels, and price is carried over.
 */
fun HomeComposeRankingItemUiModel.toEbookRankingCardUiModel(): TunCardEbookListRankingSmallUiModel? {
    val safeCover = cover ?: return null
    return TunCardEbookListRankingSmallUiModel(
        rankingLabel = rankingLabel,
        cover = safeCover,
        title = title,
        writerLabel = writerLabel,
        isGoldWriter = isGoldWriter,
        price = price,
        reactionCountLabel = primaryMetricValueLabel,
        chaptersLabel = secondaryMetricValueLabel,
        chaptersCaptionLabel = secondaryMetricCaptionLabel,
    )
}

/**
 * Always returns a card, even without an avatar, so writer columns never skip items. The item
 * title becomes the writer name, and a missing follower label becomes an empty string.
 */
fun HomeComposeRankingItemUiModel.toWriterRankingCardUiModel(): TunCardWriterListUiModel {
    return TunCardWriterListUiModel(
        writerName = title,
        followerLabel = followerLabel.orEmpty(),
        rankingLabel = rankingLabel,
        avatarImageUrl = avatarImageUrl,
        followLabel = followLabel,
        isGoldWriter = isGoldWriter,
        isFollowing = isFollowing,
        showFollowButton = showFollowButton,
    )
}

/**
 * Splits the list into consecutive runs of pageItemCount items, keeping their order. Only the last
 * run can be shorter; for example, 11 writers give 8 and 3.
 */
fun <T> List<T>.chunkForRanking(
    contentType: HomeComposeRankingContentType,
): List<List<T>> =
    chunked(contentType.pageItemCount())
