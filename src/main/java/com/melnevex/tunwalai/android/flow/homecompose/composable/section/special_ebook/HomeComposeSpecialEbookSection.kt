/*
 * Renders a home section where a horizontal pager shows one ebook card at a time and a row of
 * cover thumbnails below mirrors and drives the selection. The pager state is the single source of
 * selection. Its current page picks the backdrop image and the bordered thumbnail, and its settled
 * page scrolls the thumbnail row into place. Tapping a thumbnail animates the pager to that index.
 * Both scroll states are keyed to the section id, so a different section starts from its own
 * positions, and the pager is wrapped in a nested scroll connection that also receives the
 * caller's scroll-state callback.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.special_ebook

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardEbookCover
import com.melnevex.tunwalai.android.compose.card.TunCardEbookList
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListSize
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.common.animateItemIntoView
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.common.rememberHomeComposeSectionPagerNestedScrollConnection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialEbookSectionUiModel
import kotlinx.coroutines.launch

@Composable
internal fun HomeComposeSpecialEbookSection(
    uiModel: HomeComposeSpecialEbookSectionUiModel,
    modifier: Modifier = Modifier,
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (linkUrl: String, title: String) -> Unit = { _, _ -> },
    onPagerScrollStateChange: (Boolean) -> Unit = {}
) {
    // Returning early means no state is remembered for an empty section. It also keeps lastIndex
    // at zero or above, since coerceIn throws when its maximum is below its minimum.
    if (uiModel.items.isEmpty()) return

    // Pager and thumbnail positions are kept per section id
    val pagerState = key(uiModel.id) {
        // The page count is passed as a lambda reading items.size, so the remembered state follows
        // a changed item count without being recreated.
        rememberPagerState(pageCount = uiModel.items::size)
    }
    val thumbnailListState = key(uiModel.id) {
        rememberLazyListState()
    }
    val coroutineScope = rememberCoroutineScope()
    // currentPage can briefly point past the end when the list shrinks. For example, page 4 with 3
    // items clamps to index 2, which keeps items[selectedIndex] in range.
    val selectedIndex = pagerState.currentPage.coerceIn(0, uiModel.items.lastIndex)
    val selectedItem = uiModel.items[selectedIndex]
    // Both colors are resolved during composition because the drawWithCache block below is not a
    // composable scope and cannot call colorResource.
    val selectedCardBackgroundTopColor = colorResource(R.color.color_special_ebook_card_bg_top)
    val selectedCardBackgroundBottomColor = colorResource(R.color.color_special_ebook_card_bg_bottom)

    // The item count is passed alongside the pager state because the connection's behaviour can
    // depend on how many pages exist.
    val nestedScrollConnection = rememberHomeComposeSectionPagerNestedScrollConnection(
        pagerState,
        uiModel.items.size,
        onPagerScrollStateChange
    )

    // This effect keys on settledPage rather than currentPage, so the thumbnail row moves only
    // once a swipe or animated scroll has finished, not on every page crossed mid-drag. Keying on
    // the id restarts it when the section changes.
    LaunchedEffect(uiModel.id, pagerState.settledPage) {
        thumbnailListState.animateItemIntoView(pagerState.settledPage)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = onHeaderClick
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The backdrop appears only when the selected item has a cover URL. It sits at the
            // right edge in a fixed 242 by 280 dp area and swaps as the pager's current page
            // changes.
            selectedItem.card.cover.coverImageUrl?.let { imageUrl ->
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(242.dp)
                        .height(280.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                    // This gradient layer is drawn over the cropped cover image to tint it toward
                    // the card colors.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .drawWithCache {
                                // The gradient line runs from mid-left toward the upper right. In
                                // the 242 by 280 area, it starts at (0, 140) and ends at (242,
                                // 39.2). The top color holds for the first 20% of that line and
                                // the bottom color from 64% on, blending between those points.
                                val gradientBrush = Brush.linearGradient(
                                    colorStops = arrayOf(
                                        0f to selectedCardBackgroundTopColor,
                                        0.2f to selectedCardBackgroundTopColor,
                                        0.64f to selectedCardBackgroundBottomColor,
                                        1f to selectedCardBackgroundBottomColor
                                    ),
                                    start = Offset(0f, size.height * 0.5f),
                                    end = Offset(size.width, size.height * 0.14f)
                                )
                                onDrawBehind {
                                    drawRect(brush = gradientBrush)
                                }
                            }
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(nestedScrollConnection)
            ) { index ->
                val item = uiModel.items[index]
                // Clicks are disabled for a null or blank link, so onItemClick only fires with a
                // real link. The orEmpty call just satisfies the non-null parameter type.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable(
                            enabled = !item.linkUrl.isNullOrBlank(),
                            onClick = {
                                onItemClick(
                                    item.linkUrl.orEmpty(),
                                    item.card.title
                                )
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    TunCardEbookList(
                        uiModel = item.card,
                        modifier = Modifier.width(HomeComposeSpecialEbookSelectedCardWidth),
                        size = TunCardEbookListSize.Medium,
                        coverWidth = HomeComposeSpecialEbookSelectedCoverWidth
                    )
                }
            }
            // The thumbnail row lists every item in pager order, so a thumbnail's index matches
            // its pager page.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = thumbnailListState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Keys join the section id with the position, so they stay unique even if the same
                // ebook appears twice. They follow positions, not item identity.
                itemsIndexed(
                    items = uiModel.items,
                    key = { index, _ -> "${uiModel.id}-$index" }
                ) { index, item ->
                    val isSelected = pagerState.currentPage == index
                    // isSelected reads currentPage, so the border follows a drag in progress while
                    // the row's own scroll waits for the settled page. Padding is applied before
                    // clickable, so the 4 dp frame around the cover is not part of the touch
                    // target.
                    Box(
                        modifier = Modifier
                            .clip(HomeComposeSpecialEbookThumbnailShape)
                            .background(colorResource(R.color.color_base_bg_base))
                            .then(
                                if (isSelected) {
                                    Modifier.border(
                                        width = 2.dp,
                                        color = colorResource(R.color.color_border_brand_default),
                                        shape = HomeComposeSpecialEbookThumbnailShape
                                    )
                                } else {
                                    Modifier
                                }
                            )
                            .padding(4.dp)
                            .clickable(
                                onClick = {
                                    coroutineScope.launch {
                                        // Animating the pager changes its settled page at the end
                                        // of the scroll, which in turn triggers the effect above
                                        // to bring this thumbnail into view.
                                        pagerState.animateScrollToPage(index)
                                    }
                                }
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The status badge is cleared on a copy, so thumbnails show no badge while
                        // the pager's card model is left untouched.
                        TunCardEbookCover(
                            model = item.card.cover.copy(
                                statusBadgeText = null
                            ),
                            modifier = Modifier
                                .width(HomeComposeSpecialEbookThumbnailWidth)
                                .clip(HomeComposeSpecialEbookSelectedThumbnailShape)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The outer shape clips the thumbnail background and its selection border.
 */
val HomeComposeSpecialEbookThumbnailShape = RoundedCornerShape(8.dp)
/**
 * The inner shape clips the cover itself, with a smaller radius so it sits inside the 4 dp padded
 * frame.
 */
val HomeComposeSpecialEbookSelectedThumbnailShape = RoundedCornerShape(4.dp)
/**
 * Fixed width of each card shown in the pager.
 */
val HomeComposeSpecialEbookSelectedCardWidth = 354.dp
val HomeComposeSpecialEbookSelectedCoverWidth = 144.dp
val HomeComposeSpecialEbookThumbnailWidth = 64.dp
