/*
 * Decides for each user drag whether an outer pager may take the swipe, keyed to the page where
 * the drag began. Every pre-scroll keeps the outer pager locked unless the drag pushes past the
 * first or last page. It consumes nothing, and the recorded page is cleared after the fling or on
 * release.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class HomeComposeSectionPagerNestedScrollConnection(
    private val pagerState: PagerState,
    private val itemCount: Int,
    private val onOuterPagerSwipeLockChanged: (shouldLock: Boolean) -> Unit,
) : NestedScrollConnection {
    /**
     * Page captured at the first pre-scroll of a gesture; null between gestures.
     */
    private var gestureStartPage: Int? = null

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Flings, programmatic scrolls and single-page content never touch the lock.
        if (source != NestedScrollSource.UserInput || itemCount <= 1) {
            return Offset.Zero
        }
        val startPage = gestureStartPage ?: pagerState.currentPage.also { page ->
            gestureStartPage = page
        }
        // With itemCount 5, startPage 4 and available.x -12, this is true, so the lock is lifted
        // and the outer pager receives the swipe.
        val isAtBoundaryPassingToOuterPager =
            (startPage == 0 && available.x > 0f) ||
                (startPage == itemCount - 1 && available.x < 0f)

        onOuterPagerSwipeLockChanged(!isAtBoundaryPassingToOuterPager)
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        release()
        return Velocity.Zero
    }

    /**
     * Called both after a fling and on dispose, so the next gesture records a fresh start page.
     */
    fun release() {
        gestureStartPage = null
        onOuterPagerSwipeLockChanged(false)
    }
}
