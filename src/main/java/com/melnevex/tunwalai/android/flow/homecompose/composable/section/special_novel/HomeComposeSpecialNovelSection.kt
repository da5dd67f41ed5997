/*
 * Shows a home section in which a horizontal pager of novel cards sits above a row of cover
 * thumbnails, with a cropped, gradient-faded cover of the current novel behind both. The pager
 * state drives the whole section. Its current page picks the backdrop cover and the bordered
 * thumbnail. Its settled page scrolls the thumbnail row, and tapping a thumbnail animates the
 * pager to that page. Pager drags go through a nested-scroll connection that reports to
 * onPagerDragChange, and a page tap reports its link and title only when the link is non-blank.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.special_novel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.compose.card.TunCardBookCover
import com.melnevex.tunwalai.android.compose.stat.TunStatItem
import com.melnevex.tunwalai.android.compose.stat.TunStatItemSize
import com.melnevex.tunwalai.android.compose.stat.TunStatItemType
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.common.animateItemIntoView
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.common.rememberHomeComposeSectionPagerNestedScrollConnection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelSectionUiModel

import com.melnevex.shared.models.R

import kotlinx.coroutines.launch

/**
 * Used for both the clip and the selected border, so the border follows the clipped 8dp corners.
 */
private val HomeComposeSpecialNovelThumbnailShape = RoundedCornerShape(8.dp)
/**
 * The inner cover radius equals the outer 8dp radius less the 4dp padding around the cover.
 */
private val HomeComposeSpecialNovelSelectedThumbnailShape = RoundedCornerShape(4.dp)
/**
 * Fixed width of the large cover on each page; the text column beside it takes what remains
 * through weight.
 */
private val HomeComposeSpecialNovelSelectedCoverWidth = 144.dp
private val HomeComposeSpecialNovelThumbnailWidth = 64.dp

/**
 * Draws nothing and registers no remembered state when the list is empty. A null onHeaderClick is
 * passed straight to the header, and onItemClick receives the link and title of the tapped page.
 */
@Composable
internal fun HomeComposeSpecialNovelSection(
    uiModel: HomeComposeSpecialNovelSectionUiModel,
    modifier: Modifier = Modifier,
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (linkUrl: String, title: String) -> Unit = { _, _ -> },
    onPagerDragChange: (Boolean) -> Unit = {}
) {
    // Must run before selectedItem is read. With no items lastIndex is -1, and coerceIn(0, -1)
    // would throw IllegalArgumentException.
    if (uiModel.items.isEmpty()) {
        return
    }

    // Pager and thumbnail positions are kept per section id
    val pagerState = key(uiModel.id) { rememberPagerState(pageCount = uiModel.items::size) }
    val thumbnailListState = key(uiModel.id) { rememberLazyListState() }
    // Only the thumbnail click handler uses this scope, to run the suspending page animation
    // outside composition.
    val scope = rememberCoroutineScope()
    // The pager reads its page count through a lambda, so currentPage can point past a list that
    // has just shrunk. Coercing keeps the index valid: page 4 with 3 items reads index 2.
    val selectedItem = uiModel.items[pagerState.currentPage.coerceIn(0, uiModel.items.lastIndex)]
    // Both colours are read here because colorResource is composable and cannot be called inside
    // the drawWithCache block that uses them.
    val gradientStart = colorResource(R.color.color_bg_brand_subtle_default)
    val gradientEnd = colorResource(R.color.color_bg_brand_subtle_default_opacity)
    // Attached to the HorizontalPager below, with the item count and onPagerDragChange passed in
    // as the outer-pager swipe-lock callback.
    val pagerNestedScrollConnection =
        rememberHomeComposeSectionPagerNestedScrollConnection(pagerState = pagerState, itemCount = uiModel.items.size, onOuterPagerSwipeLockChanged = onPagerDragChange)

    // Keyed on settledPage rather than currentPage, so the thumbnail row scrolls once a swipe or
    // animation finishes instead of on each page passed. The id key reruns the effect when a new
    // section replaces this one.
    LaunchedEffect(uiModel.id, pagerState.settledPage) {
        thumbnailListState.animateItemIntoView(pagerState.settledPage)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Its 16dp horizontal inset matches the pager rows and the thumbnail row's content
        // padding, so all three line up.
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = onHeaderClick
        )
        // Children are drawn in order, so the backdrop declared first lies under the pager and
        // thumbnail column.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The backdrop follows currentPage, so it changes partway through a swipe. A null URL
            // drops the backdrop entirely.
            val coverUrl = selectedItem.cover.coverImageUrl
            if (coverUrl != null) {
                // Pinned to the top-right at a fixed 242x256dp, whatever the width of the content
                // column.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(242.dp)
                        .height(256.dp)
                ) {
                    AsyncImage(
                        model = coverUrl,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                    // An empty box over the image whose only drawing is the gradient, which fades
                    // the cover into the brand background towards its left side.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .drawWithCache {
                                // Built once per size and reused across draws. Stops hold the
                                // start colour up to 0.2 and blend to the end colour by 0.64. The
                                // line runs from the left edge at half height to the right edge at
                                // 14% height; for 242x256dp that is (0,128) to (242,about 35.8).
                                val gradient = Brush.linearGradient(
                                    0f to gradientStart,
                                    0.2f to gradientStart,
                                    0.64f to gradientEnd,
                                    1f to gradientEnd,
                                    start = Offset(0f, size.height * 0.5f),
                                    end = Offset(size.width, size.height * 0.14f)
                                )
                                // The rectangle covers the whole box, since drawRect defaults to
                                // the draw size.
                                onDrawBehind {
                                    drawRect(gradient)
                                }
                            }
                    )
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
                        .nestedScroll(pagerNestedScrollConnection)
                ) { page ->
                    val item = uiModel.items[page]
                    val targetUrl = item.linkUrl
                    // True only for a non-null, non-blank link. "  " or null disables the click,
                    // and the page then shows no ripple.
                    val usablePath = targetUrl?.isNotBlank() == true

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = usablePath) {
                                // orEmpty only turns String? into String; because the click is
                                // enabled only when usablePath is true, the value passed is always
                                // the non-blank link.
                                onItemClick(targetUrl.orEmpty(), item.title)
                            }
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        TunCardBookCover(
                            uiModel = item.cover,
                            modifier = Modifier.width(HomeComposeSpecialNovelSelectedCoverWidth)
                        )
                        // Weight gives this column all width left after the fixed cover and the
                        // 16dp gap.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(2.dp),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    TunTypographyText(
                                        text = item.title,
                                        token = TunTypographyTextToken.BodyBase,
                                        modifier = Modifier.fillMaxWidth(),
                                        color = colorResource(R.color.color_text_neutral_primary),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The crown appears only for gold writers and shares the
                                        // row's 4dp spacing with the writer label.
                                        if (item.isGoldWriter) {
                                            Image(
                                                painter = painterResource(R.drawable.ic_crown),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .width(12.dp)
                                                    .height(12.dp)
                                            )
                                        }
                                        // A weight with fill false lets the label shrink and
                                        // ellipsize when crown and label overflow, without
                                        // stretching it when it is short.
                                        TunTypographyText(
                                            text = item.writerLabel,
                                            token = TunTypographyTextToken.BodySmall,
                                            modifier = Modifier.weight(1f, fill = false),
                                            color = colorResource(R.color.color_text_brand_default),
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }
                                }

                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Blank labels are skipped. If both are blank the row has no
                                    // children.
                                    if (item.viewsLabel.isNotBlank()) {
                                        TunStatItem(
                                            text = item.viewsLabel,
                                            type = TunStatItemType.Views,
                                            size = TunStatItemSize.Small
                                        )
                                    }
                                    if (item.chaptersLabel.isNotBlank()) {
                                        TunStatItem(
                                            text = item.chaptersLabel,
                                            type = TunStatItemType.Chapters,
                                            size = TunStatItemSize.Small
                                        )
                                    }
                                }
                            }

                            // A null synopsis is omitted; otherwise it is cut to three lines with
                            // an ellipsis.
                            item.synopsis?.let { synopsis ->
                                TunTypographyText(
                                    text = synopsis,
                                    token = TunTypographyTextToken.BodySmall,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = colorResource(R.color.color_text_neutral_secondary),
                                    maxLines = 3,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }

                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = thumbnailListState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Keys pair the section id with the position, so they stay unique even when
                    // two items are equal.
                    itemsIndexed(
                        items = uiModel.items,
                        key = { index, _ -> "${uiModel.id}-$index" }
                    ) { index, item ->
                        val selected = pagerState.currentPage == index
                        Box(
                            modifier = Modifier
                                .clip(HomeComposeSpecialNovelThumbnailShape)
                                .background(color = colorResource(R.color.color_base_bg_base))
                                .then(
                                    if (selected) {
                                        // Placed after the background so it draws on top, using
                                        // the same shape as the clip.
                                        Modifier.border(
                                            width = 2.dp,
                                            color = colorResource(R.color.color_border_brand_default),
                                            shape = HomeComposeSpecialNovelThumbnailShape
                                        )
                                    } else {
                                        // Unselected thumbnails get no border but keep the same
                                        // 4dp padding, so selection never changes their size.
                                        Modifier
                                    }
                                )
                                .padding(4.dp)
                                .clickable(
                                    onClick = {
                                        scope.launch {
                                            // When the animation settles, the LaunchedEffect on
                                            // settledPage scrolls this thumbnail into view.
                                            pagerState.animateScrollToPage(index)
                                        }
                                    }
                                )
                        ) {
                            // The copy clears statusBadgeText so thumbnails show the bare cover,
                            // clipped to the smaller inner radius.
                            TunCardBookCover(
                                uiModel = item.cover.copy(statusBadgeText = null),
                                modifier = Modifier
                                    .width(HomeComposeSpecialNovelThumbnailWidth)
                                    .clip(HomeComposeSpecialNovelSelectedThumbnailShape)
                            )
                        }
                    }
                }
            }
        }
    }
}
