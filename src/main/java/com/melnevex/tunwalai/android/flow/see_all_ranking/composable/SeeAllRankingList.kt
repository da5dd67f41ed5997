/*
 * Draws a ranking screen where a horizontal pager holds one scrolling list per period option. A
 * hero background image sits behind the lists, and a controls bar is drawn over them. The pager
 * and the model's selected period stay in step both ways: a new selection scrolls the pager, and a
 * settled swipe reports its period through onPeriodSelected. Each page puts its LazyListState into
 * a shared map, so the hero and controls can follow the scroll of the settled page's list. Widths
 * of at least TABLET_MIN_WIDTH skip all of this and hand the same model and callbacks to
 * SeeAllRankingTabletList.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingScreenUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption
import com.melnevex.tunwalai.android.utils.NightModeUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Available widths at or above this value switch the screen to the tablet layout.
 */
val TABLET_MIN_WIDTH = 600.dp

@Composable
fun SeeAllRankingList(
    uiModel: SeeAllRankingScreenUiModel,
    onSortSelected: (SeeAllRankingSortOption) -> Unit,
    onPeriodSelected: (SeeAllRankingPeriodOption) -> Unit,
    onWriterFollowClick: (String) -> Unit,
    onItemClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val periodOptions = uiModel.periodOptions
    // indexOf gives -1 when selectedPeriod is not among the options, and coercion turns that into
    // page 0; with options [A, B, C] and selection B the page is 1.
    val selectedPeriodIndex = periodOptions.indexOf(uiModel.selectedPeriod).coerceAtLeast(0)
    // The page count is at least 1, so with empty options the pager still shows one page, which
    // then falls back to uiModel.selectedPeriod.
    val periodPagerState = rememberPagerState(
        initialPage = selectedPeriodIndex,
        pageCount = { uiModel.periodOptions.size.coerceAtLeast(1) },
    )
    // Maps a page index to that page's list state. Pages write to it from SideEffect, and the
    // phone layout reads the settled page's entry to move the hero and controls.
    val listStateForPage = remember { mutableStateMapOf<Int, LazyListState>() }
    // The same height is used for the background box and for the first list item, so the image
    // lines up with the hero section above the cards.
    val heroHeight = when (uiModel.contentType) {
        SeeAllRankingContentTypeOption.Book -> 558.dp
        SeeAllRankingContentTypeOption.Ebook -> 585.dp
        SeeAllRankingContentTypeOption.Writer -> 468.dp
    }
    // Converted to pixels because the offset lambdas below work in IntOffset.
    val heroHeightPx = with(LocalDensity.current) { heroHeight.roundToPx() }
    val isNightMode = NightModeUtils.isNightMode()
    // Prefers the image that matches the theme and falls back to the other one; when both are
    // null, no image is drawn.
    val backgroundImageUrl = if (isNightMode) {
        uiModel.darkBackgroundUrl ?: uiModel.lightBackgroundUrl
    } else {
        uiModel.lightBackgroundUrl ?: uiModel.darkBackgroundUrl
    }
    val baseColor = colorResource(R.color.color_base_bg_base)

    // Drives the pager from the model, for example when the controls pick a period. The page check
    // skips the animation when a swipe has already put the pager on that page.
    LaunchedEffect(selectedPeriodIndex, periodOptions.size) {
        if (periodPagerState.currentPage != selectedPeriodIndex) {
            periodPagerState.animateScrollToPage(selectedPeriodIndex)
        }
    }

    // Reports swipes back to the caller. drop(1) skips the settled page that snapshotFlow emits as
    // soon as collection starts, so restarting this effect does not report the current period
    // again. takeIf stops a report of the period that is already selected.
    LaunchedEffect(periodPagerState, periodOptions, selectedPeriodIndex) {
        snapshotFlow { periodPagerState.settledPage }
            .distinctUntilChanged()
            .drop(1)
            .collect { page ->
                periodOptions.getOrNull(page)
                    ?.takeIf { it != uiModel.selectedPeriod }
                    ?.let(onPeriodSelected)
            }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds(),
    ) {
        // maxWidth comes from BoxWithConstraints and is the width given to this screen.
        if (maxWidth >= TABLET_MIN_WIDTH) {
            SeeAllRankingTabletList(
                uiModel = uiModel,
                onSortSelected = onSortSelected,
                onPeriodSelected = onPeriodSelected,
                onWriterFollowClick = onWriterFollowClick,
                onItemClick = onItemClick,
                modifier = Modifier.fillMaxSize(),
            )
            // Ends the block here, so no phone pager, hero or controls are composed on tablets.
            return@BoxWithConstraints
        }

        // Reading settledPage here recomposes when it changes. The lookup is null until that
        // page's SideEffect has run.
        val settledPage = periodPagerState.settledPage
        val settledListState = listStateForPage[settledPage]

        Box(
            modifier = Modifier
                .offset {
                    // Once the list has scrolled past item 0 (the hero item), the background moves
                    // up by its full height. Until then it moves up by the scroll offset within
                    // the hero, so at an offset of 120 px it is drawn at y = -120. Reading the
                    // state inside offset defers the read to placement.
                    if (settledListState != null && settledListState.firstVisibleItemIndex != 0) {
                        IntOffset(
                            x = 0,
                            y = -heroHeightPx
                        )
                    } else {
                        IntOffset(
                            x = 0,
                            y = -(settledListState?.firstVisibleItemScrollOffset ?: 0)
                        )
                    }
                }
                .fillMaxWidth()
                .height(heroHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            // Null or blank URLs draw no image, leaving only the gradient.
            if (!backgroundImageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = backgroundImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

            // Fades the bottom 200 dp of the hero into the base background color so the image
            // blends into the cards below.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                baseColor
                            )
                        )
                    ),
            )
        }

        // Pages are keyed by period name, falling back to the index when no option exists for that
        // page.
        HorizontalPager(
            state = periodPagerState,
            modifier = Modifier.fillMaxSize(),
            key = { page -> uiModel.periodOptions.getOrNull(page)?.name ?: page },
        ) { page ->
            val pageUiModel = uiModel.copy(
                selectedPeriod = uiModel.periodOptions.getOrNull(page) ?: uiModel.selectedPeriod,
            )
            // Each page keeps its own scroll position.
            val listState = rememberLazyListState()
            // Runs after each successful composition of the page, so the shared map is written
            // outside composition and the parent sees the new entry when it recomposes.
            SideEffect {
                listStateForPage[page] = listState
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // Must stay the first item, because the offset logic treats index 0 as the hero.
                item(
                    key = "ranking-hero",
                    contentType = "ranking-hero",
                ) {
                    SeeAllRankingHeroSection(
                        uiModel = pageUiModel,
                        height = heroHeight,
                        onWriterFollowClick = onWriterFollowClick,
                        onItemClick = onItemClick,
                    )
                }

                // Items after the first three become cards here, while pageUiModel with all of its
                // items goes to the hero section. Keys join rankLabel and id and must be unique
                // within the list.
                for (item in pageUiModel.items.drop(3)) {
                    this.item(
                        key = "${item.rankLabel}-${item.id}",
                        contentType = item.contentType.name,
                    ) {
                        // A null or blank link disables the click. When the click is enabled the
                        // link is non-blank, so the empty-string fallback only satisfies the type.
                        val isLinkEnable = !item.linkUrl.isNullOrBlank()
                        when (item.contentType) {
                            SeeAllRankingContentTypeOption.Book -> SeeAllRankingBookCard(
                                item = item,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .clickable(
                                        enabled = isLinkEnable,
                                        onClick = {
                                            onItemClick(item.linkUrl ?: "", item.title)
                                        }
                                    )
                            )

                            SeeAllRankingContentTypeOption.Ebook -> SeeAllRankingEbookCard(
                                item = item,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .clickable(
                                        enabled = isLinkEnable,
                                        onClick = {
                                            onItemClick(item.linkUrl ?: "", item.title)
                                        }
                                    )
                            )

                            // Writer cards also report follows by item id, apart from the row
                            // click.
                            SeeAllRankingContentTypeOption.Writer -> SeeAllRankingWriterCard(
                                item = item,
                                onFollowClick = { onWriterFollowClick(item.id) },
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .clickable(
                                        enabled = isLinkEnable,
                                        onClick = {
                                            onItemClick(item.linkUrl ?: "", item.title)
                                        }
                                    ),
                            )
                        }
                    }
                }
            }
        }

        // Composed last, so it is drawn above the pager. It gets the whole model rather than a
        // single page's copy.
        SeeAllRankingControls(
            uiModel = uiModel,
            onSortSelected = onSortSelected,
            onPeriodSelected = onPeriodSelected,
            modifier = Modifier
                .offset {
                    // Same rule as the hero offset, except that once the list has scrolled past
                    // item 0 the bar moves up by a fixed 1000 px instead of the hero height.
                    if (settledListState != null && settledListState.firstVisibleItemIndex != 0) {
                        IntOffset(
                            x = 0,
                            y = -1000
                        )
                    } else {
                        IntOffset(
                            x = 0,
                            y = -(settledListState?.firstVisibleItemScrollOffset ?: 0)
                        )
                    }
                },
        )
    }
}
