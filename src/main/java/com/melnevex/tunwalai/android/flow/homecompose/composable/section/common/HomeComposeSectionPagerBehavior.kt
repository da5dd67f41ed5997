/*
 * Provides a remembered nested-scroll connection that tells the caller whether to lock an outer
 * pager's swipe while an inner pager is being dragged. It also provides a helper that animates a
 * lazy list so that a given item comes into view. The connection is rebuilt only when the pager
 * state or item count changes, and it is released on dispose so the lock is cleared.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.common

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

@Composable
internal fun rememberHomeComposeSectionPagerNestedScrollConnection(
    pagerState: PagerState,
    itemCount: Int,
    onOuterPagerSwipeLockChanged: (Boolean) -> Unit,
): NestedScrollConnection {
    // Reading the callback through updated state lets the remembered connection always call the
    // latest lambda without being recreated on each recomposition.
    val onOuterPagerSwipeLockChangedState = rememberUpdatedState(onOuterPagerSwipeLockChanged)
    val nestedScrollConnection = remember(pagerState, itemCount) {
        HomeComposeSectionPagerNestedScrollConnection(
            pagerState = pagerState,
            itemCount = itemCount,
            onOuterPagerSwipeLockChanged = { shouldLock ->
                onOuterPagerSwipeLockChangedState.value.invoke(shouldLock)
            },
        )
    }
    // Disposing, including when a key change replaces the connection, resets its gesture state and
    // unlocks the outer pager.
    DisposableEffect(nestedScrollConnection) {
        onDispose { nestedScrollConnection.release() }
    }
    return nestedScrollConnection
}

internal suspend fun LazyListState.animateItemIntoView(index: Int) {
    val layoutInfo = layoutInfo
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    // Before any layout there is no geometry to measure against, so nothing scrolls.
    if (visibleItemsInfo.isEmpty()) return

    val visibleItem = visibleItemsInfo.firstOrNull { it.index == index }
    if (visibleItem == null) {
        val targetIndex = when {
            // A target after the visible range is offset back by the visible count, e.g. visible
            // items 3..6 (size 4) and index 10 scroll to item 7; a target before the range scrolls
            // straight to itself.
            index >= visibleItemsInfo.first().index -> (index - visibleItemsInfo.size + 1).coerceAtLeast(0)
            else -> index
        }
        animateScrollToItem(targetIndex)
        return
    }

    // A negative value scrolls back when the item is clipped at the start; a positive value
    // scrolls forward when it overflows the end.
    val offset = when {
        visibleItem.offset < layoutInfo.viewportStartOffset -> visibleItem.offset - layoutInfo.viewportStartOffset
        visibleItem.offset + visibleItem.size > layoutInfo.viewportEndOffset ->
            visibleItem.offset + visibleItem.size - layoutInfo.viewportEndOffset

        else -> 0
    }
    if (offset != 0) {
        animateScrollBy(offset.toFloat())
    }
}
