package com.melnevex.tunwalai.android.compose.lazy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Calls [onLoadMore] once each time the list is scrolled to within [threshold] items of its end
 * (the last visible item's index reaches `totalItemsCount - 1 - threshold`). It fires again only
 * after the list has left that zone, e.g. because a page was appended. An empty list never fires.
 */
@Composable
fun OnLoadMore(
    listState: LazyListState,
    threshold: Int = 2,
    onLoadMore: () -> Unit,
) {
    val latestOnLoadMore by rememberUpdatedState(onLoadMore)
    val shouldLoadMore by remember(listState, threshold) {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            totalItemsCount > 0 && lastVisibleIndex >= totalItemsCount - 1 - threshold
        }
    }

    LaunchedEffect(listState, threshold) {
        snapshotFlow { shouldLoadMore }
            .distinctUntilChanged()
            .filter { it }
            .collect { latestOnLoadMore() }
    }
}

/**
 * The same as [OnLoadMore] for this list state.
 */
@Composable
fun LazyListState.OnLoadMore(
    threshold: Int = 2,
    onLoadMore: () -> Unit,
) {
    OnLoadMore(listState = this, threshold = threshold, onLoadMore = onLoadMore)
}
