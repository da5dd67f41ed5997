/*
 * Shows explore results as a pull-to-refresh lazy list, or as a loading, error or empty view, and
 * asks for more items as the user nears the end of the list. A scroll-watching effect reads the
 * list position through a snapshot flow. Updated-state holders let that long-lived collector see
 * the current load-more state, item count and callback without restarting. The caller owns all
 * data and state, and this composable only reports refresh, retry, load-more and click events back
 * through its callbacks.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import com.melnevex.tunwalai.android.flow.explore_list.composable.ExploreListError
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreLoadMoreState
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreResultItemUiModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun ExploreResultList(
    items: List<ExploreResultItemUiModel>,
    showRank: Boolean,
    isLoading: Boolean,
    isRefreshing: Boolean,
    errorMessage: String?,
    loadMoreState: ExploreLoadMoreState,
    scrollToTopRequestId: Int,
    onItemClick: (ExploreResultItemUiModel) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)
    // The first effect is keyed only on listState, so it never restarts; without these holders its
    // filter and collector would keep the callback, state and item count from the first
    // composition.
    val latestOnLoadMore = rememberUpdatedState(onLoadMore)
    val latestLoadMoreState = rememberUpdatedState(loadMoreState)
    val latestItemCount = rememberUpdatedState(items.size)

    // Ask for the next page once the user has scrolled and the last visible item is near the end.
    LaunchedEffect(listState) {
        // The last visible index falls back to -1 when nothing is laid out, and
        // distinctUntilChanged drops repeated positions so the filter only runs on real scroll
        // changes.
        snapshotFlow {
            Triple(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1,
            )
        }
            .distinctUntilChanged()
            .filter { (firstIndex, firstScrollOffset, lastVisibleIndex) ->
                val scrolledFromTop = firstIndex > 0 || firstScrollOffset > 0
                // With 20 items this passes once the last visible index is 17 or more, meaning one
                // of the last three rows is on screen. Requiring a scroll away from the top keeps
                // a short list that fits on one screen from paging by itself. Repeats are only
                // blocked once loadMoreState leaves Idle.
                scrolledFromTop &&
                    latestLoadMoreState.value == ExploreLoadMoreState.Idle &&
                    latestItemCount.value > 0 &&
                    lastVisibleIndex >= latestItemCount.value - 3
            }
            .collect {
                latestOnLoadMore.value.invoke()
            }
    }
    // Each new request id reruns the effect; an id of 0 or below, or an empty list when the effect
    // starts, scrolls nothing.
    LaunchedEffect(scrollToTopRequestId) {
        if (scrollToTopRequestId > 0 && items.isNotEmpty()) {
            listState.animateScrollToItem(0)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        // Branch order sets priority: loading hides any existing items, the full-screen error
        // shows only with no items, and an error with items still shows the list.
        when {
            isLoading -> ExploreLoading(modifier = Modifier.fillMaxSize().padding(16.dp))
            errorMessage != null && items.isEmpty() -> ExploreListError(onRetry = onRetry)
            items.isEmpty() -> ExploreEmpty()
            else -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = 24.dp),
                ) {
                    // The key joins rank and id, so one id at two ranks gets two keys; a repeated
                    // rank-id pair would break LazyColumn's unique-key rule.
                    items(items, key = { "${it.rank}-${it.id}" }) { model ->
                        ExploreRankingItemRow(
                            item = model,
                            showRank = showRank,
                            onClick = onItemClick,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                    when (loadMoreState) {
                        ExploreLoadMoreState.Loading -> {
                            item(key = "load-more-loading") {
                            }
                        }
                        ExploreLoadMoreState.Error -> {
                            item(key = "load-more-error") {
                                // Tapping calls onLoadMore directly, because the scroll trigger
                                // only fires while the state is Idle, not Error.
                                TunTypographyText(
                                    text = "โหลดรายการเพิ่มเติมไม่สำเร็จ แตะเพื่อลองใหม่",
                                    token = TunTypographyTextToken.BodySmall,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(onClick = onLoadMore)
                                        .padding(16.dp),
                                    color = colorResource(R.color.color_text_brand_default),
                                )
                            }
                        }
                        // End adds no footer and, since the scroll filter needs Idle, also stops
                        // further paging.
                        ExploreLoadMoreState.Idle,
                        ExploreLoadMoreState.End -> Unit
                    }
                }
            }
        }
        // Placed last in the Box so it draws above whichever branch is shown, centred at the top.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
