/*
 * Watches drags on the inner period pager and tells the outer pager whether its swipe should stay
 * locked. A drag locks the outer pager unless the inner pager is on its first page with positive x
 * or on its last page with negative x. Any fling start or end unlocks it. Every method returns
 * zero, so the inner pager keeps all of its scroll and velocity.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel

private class PeriodPagerNestedScrollConnection(
    private val visiblePeriodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    private val periodPagerState: PagerState,
    private val onOuterPagerSwipeLockChanged: (Boolean) -> Unit,
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Non-drag scrolls and lists of one tab or fewer leave the lock as it is, since the inner
        // pager has no other page to move to.
        if (source != NestedScrollSource.Drag || visiblePeriodTabs.size <= 1) {
            return Offset.Zero
        }

        // The outer pager stays locked unless the drag pushes past the first or last period page.
        val swipingLeft = available.x > 0f
        val swipingRight = available.x < 0f
        val isOnFirstPage = periodPagerState.currentPage == 0
        val isOnLastPage = periodPagerState.currentPage == visiblePeriodTabs.lastIndex
        // Example: with three tabs, currentPage 2 and available.x of -5f, isOnLastPage and
        // swipingRight are true, so the outer pager is unlocked.
        val isSwipingAtEdge = isOnFirstPage && swipingLeft || isOnLastPage && swipingRight

        onOuterPagerSwipeLockChanged(!isSwipingAtEdge)
        return Offset.Zero
    }

    /**
     * Unlocking when the fling starts keeps a lock set during the drag from outlasting the
     * gesture.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        onOuterPagerSwipeLockChanged(false)
        return Velocity.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        onOuterPagerSwipeLockChanged(false)
        return Velocity.Zero
    }
}
