/*
 * Renders a horizontally paged banner strip that maps each page index back onto the item list with
 * a modulo, so swiping and auto-advancing appear endless. A pager state starts near the middle of
 * a very large page range, and a launched effect moves it forward one page on a fixed timer. The
 * layout block measures the container width and, above a breakpoint, switches to centred
 * fixed-width pages with spacing and rounded corners. Each page shows a remote image or a
 * drawable, and the dot row takes its selected dot from the same current page.
 */
package com.melnevex.tunwalai.android.compose.banner

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselUiModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * An infinitely looping banner carousel.
 *
 * Banner height is always smaller than the container width. Phones use a full-width
 * carousel, while tablet-sized containers use a centered fixed-width pager and a 2.5:1 aspect ratio.
 *
 * @param uiModel    Banner items to show, each with a title and an image URL or drawable resource.
 * @param initialPage Zero-based page that should be selected first.
 * @param onItemClick Called when the user taps a banner.
 */
@Composable
fun TunBannerCarousel(
    uiModel: TunBannerCarouselUiModel,
    modifier: Modifier = Modifier,
    initialPage: Int = 0,
    onItemClick: (TunBannerCarouselItemUiModel) -> Unit = {},
) {
    // The requested page is clamped to valid indices, and an empty list clamps to 0. With several
    // items the start sits near Int.MAX_VALUE / 2, rounded down to a multiple of the item count,
    // so the modulo still lands on the requested item. For example, with 5 items, 1073741823 − 3 =
    // 1073741820, and adding initialPage 2 gives a page that maps to index 2, with about a billion
    // pages available in each direction.
    val startPage = initialPage.coerceIn(0, uiModel.items.lastIndex.coerceAtLeast(0)).let { coercedInitialPage ->
        if (uiModel.items.size <= 1) {
            coercedInitialPage
        } else {
            (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % uiModel.items.size) + coercedInitialPage
        }
    }
    // rememberPagerState uses startPage only when the state is first created. The pageCount lambda
    // is re-created only when uiModel changes.
    val pagerState = rememberPagerState(
        initialPage = startPage,
        pageCount = remember(uiModel) {
            {
                // A count of 0 for an empty list means no page is composed, so `page % size` is
                // never evaluated with a zero divisor. A single item gets exactly one page and
                // does not loop.
                when {
                    uiModel.items.isEmpty() -> 0
                    uiModel.items.size == 1 -> 1
                    else -> Int.MAX_VALUE
                }
            }
        },
    )

    // The effect is keyed on the item count, so the timer restarts whenever the count changes, and
    // it does nothing for zero or one item.
    LaunchedEffect(uiModel.items.size) {
        if (uiModel.items.size <= 1) return@LaunchedEffect
        while (true) {
            delay(AUTO_SCROLL_INTERVAL_MS)
            try {
                // Each tick scrolls relative to the page showing at that moment, so after a manual
                // swipe the next step continues from where the user left off.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            } catch (e: CancellationException) {
                // A user drag interrupts the animation; the timer keeps running unless the
                // effect itself has been cancelled.
                ensureActive()
            }
        }
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
    ) {
        val containerWidth = maxWidth
        // The breakpoint test is strictly greater than, so a container exactly 600dp wide still
        // uses the phone layout.
        val isTabletLayout = containerWidth > TABLET_BREAKPOINT
        val pagerWidth = if (isTabletLayout) {
            // At an 840dp container, 0.75 × 840 = 630dp is capped to 625dp, giving a 250dp banner
            // height. On a 360dp phone the pager is 360dp wide and 144dp tall.
            minOf(containerWidth * TABLET_CONTAINER_FRACTION, TABLET_BANNER_MAX_WIDTH)
        } else {
            containerWidth
        }
        val bannerHeight = pagerWidth / BANNER_WIDTH_TO_HEIGHT_RATIO
        val pageSpacing = if (isTabletLayout) TABLET_PAGE_SPACING else 0.dp
        val contentPadding = if (isTabletLayout) {
            // Equal side padding centres the fixed-width current page. Neighbouring pages can show
            // in those margins: (840 − 625) / 2 = 107.5dp on each side in the tablet example.
            PaddingValues(horizontal = (containerWidth - pagerWidth) / 2)
        } else {
            PaddingValues(0.dp)
        }
        val itemShape: Shape = if (isTabletLayout) {
            RoundedCornerShape(TABLET_BANNER_CORNER_RADIUS)
        } else {
            RectangleShape
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(bannerHeight),
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding,
                pageSize = if (isTabletLayout) PageSize.Fixed(pagerWidth) else PageSize.Fill,
                pageSpacing = pageSpacing,
            ) { page ->
                val item = uiModel.items[page % uiModel.items.size]

                // clickable comes after clip, so the touch area and ripple follow the rounded
                // shape on tablets.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(itemShape)
                        .clickable { onItemClick(item) },
                ) {
                    // Prefer the remote image; fall back to the local drawable
                    if (!item.imageUrl.isNullOrBlank()) {
                        AsyncImage(
                            model = item.imageUrl,
                            contentDescription = item.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Image(
                            painter = painterResource(item.imageDrawableResId ?: R.drawable.img_banner_placeholder),
                            contentDescription = item.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }

            // Pager indicator
            if (uiModel.items.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    repeat(uiModel.items.size) { index ->
                        val isSelected = index == pagerState.currentPage % uiModel.items.size

                        Box(
                            modifier = Modifier
                                .width(if (isSelected) 24.dp else 8.dp)
                                .height(8.dp)
                                .clip(RoundedCornerShape(50))
                                .background(
                                    if (isSelected) Color.White.copy(alpha = 0.9f) else Color.White.copy(alpha = 0.5f),
                                ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The four previews render the same five-item list at phone and tablet widths, in day and night
 * modes.
 */
@Preview(name = "Phone - Day", showBackground = true, widthDp = 360)
@Preview(name = "Phone - Dark", showBackground = true, widthDp = 360, uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day - Three banners", showBackground = true, widthDp = 840)
@Preview(name = "Tablet - Dark - Three banners", showBackground = true, widthDp = 840, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TunBannerCarouselPreview() {
    TunBannerCarousel(
        uiModel = TunBannerCarouselUiModel(
            items = listOf(
                TunBannerCarouselItemUiModel(imageDrawableResId = R.drawable.preview_banner_carousel),
                TunBannerCarouselItemUiModel(imageDrawableResId = R.drawable.preview_banner_carousel),
                TunBannerCarouselItemUiModel(imageDrawableResId = R.drawable.preview_banner_carousel),
                TunBannerCarouselItemUiModel(imageDrawableResId = R.drawable.preview_banner_carousel),
                TunBannerCarouselItemUiModel(imageDrawableResId = R.drawable.preview_banner_carousel),
            ),
        ),
    )
}

/**
 * The auto-advance delay is 7 seconds, counted from the end of the previous scroll attempt.
 */
private const val AUTO_SCROLL_INTERVAL_MS = 7_000L
private val TABLET_BREAKPOINT = 600.dp
private const val TABLET_CONTAINER_FRACTION = 0.75f
private val TABLET_BANNER_MAX_WIDTH = 625.dp
private val TABLET_PAGE_SPACING = 16.dp
private val TABLET_BANNER_CORNER_RADIUS = 16.dp
/**
 * Height equals the pager width divided by this value, so a banner is 2.5 times as wide as it is
 * tall.
 */
private const val BANNER_WIDTH_TO_HEIGHT_RATIO = 2.5f
