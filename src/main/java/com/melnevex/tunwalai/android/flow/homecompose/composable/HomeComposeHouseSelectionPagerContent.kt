/*
 * Draws the house carousel as a horizontal pager of fixed-width logo cards, with the centred card
 * at full size and the others shrunk and faded. resolveCarouselHouseIndex maps each pager page to
 * a house, so page numbers need not match list positions. Tapping a card launches a coroutine in
 * the given scope. That coroutine asks findNearestCarouselPage for a target page and animates the
 * shared pagerState to it. invoke must run inside composition.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HomeComposeHouseSelectionPagerContent(
    private val pagerState: PagerState,
    private val houses: List<HomeComposeFeedHouseUiModel>,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    fun invoke(horizontalPadding: Dp) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            pageSize = PageSize.Fixed(HouseSelectorCardWidth),
            beyondViewportPageCount = 2,
            pageSpacing = HouseSelectorCardSpacing,
        ) { page ->
            val house = houses[resolveCarouselHouseIndex(page = page, houseCount = houses.size)]
            // currentPage changes during a drag, not only when scrolling settles, so cards switch
            // scale mid-swipe. Off-centre cards are drawn at 0.92 scale and 0.72 alpha.
            val isCenteredPage = page == pagerState.currentPage
            val logoScale = if (isCenteredPage) 1f else 0.92f
            val cardScale = if (isCenteredPage) 1f else 0.72f
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                HomeComposeHouseSelectionLogoCard(
                    model = house,
                    scale = logoScale,
                    alpha = cardScale,
                    onClick = {
                        coroutineScope.launch {
                            // indexOfFirst gives -1 when the tapped house's id is no longer in the
                            // list. The coercion turns that into 0, so the pager then scrolls
                            // toward the first house.
                            val targetPage = findNearestCarouselPage(
                                currentPage = pagerState.currentPage,
                                houseCount = houses.size,
                                selectedIndex = houses.indexOfFirst { it.id == house.id }.coerceAtLeast(0),
                            )
                            // animateScrollToPage suspends until the animation ends, which is why
                            // the click handler launches it in coroutineScope.
                            pagerState.animateScrollToPage(targetPage)
                        }
                    },
                )
            }
        }
    }
}
