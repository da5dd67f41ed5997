/*
 * Animates the list to a tab's target item, offsetting it by the height of the toolbar that covers
 * the list's top.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

private suspend fun scrollToTabItem(
    resolvedBaseToolbarHeightPx: Int,
    shouldShowTabBar: Boolean,
    lazyListState: LazyListState,
    targetIndex: Int,
    effectiveCollapsedToolbarHeightPxState: State<Int>,
) {
    // The collapsed height is read from state at call time. For example, if the tab bar is shown
    // and that state is 150, the scroll offset becomes -150.
    val triggerToolbarHeightPx =
        if (shouldShowTabBar) effectiveCollapsedToolbarHeightPxState.value else resolvedBaseToolbarHeightPx
    // Negative offset keeps the target item below the toolbar.
    lazyListState.animateScrollToItem(
        index = targetIndex,
        scrollOffset = -triggerToolbarHeightPx,
    )
}
