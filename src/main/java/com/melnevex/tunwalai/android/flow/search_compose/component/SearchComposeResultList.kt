/*
 * Renders search results as a scrolling list of book and ebook cards and asks for more results as
 * the user nears the end. A single effect watches the list's scroll position and calls the
 * load-more callback when the filter conditions all hold. Below the results, an extra row shows
 * progress or a retry prompt, chosen by the current load-more state. Item clicks and retries are
 * handed straight back to the caller.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardBookList
import com.melnevex.tunwalai.android.compose.card.TunCardBookListSize
import com.melnevex.tunwalai.android.compose.card.TunCardEbookList
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListSize
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchBookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchEbookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchLoadMoreState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchResultItemUiModel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * The caller owns the item list and the load-more state. This function only reports clicks,
 * load-more requests and retries through the three callbacks.
 */
@Composable
fun SearchComposeResultList(
    items: List<SearchResultItemUiModel>,
    loadMoreState: SearchLoadMoreState,
    onItemClick: (SearchResultItemUiModel) -> Unit,
    onLoadMore: () -> Unit,
    onLoadMoreRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // The effect below is keyed only on listState, so it is not restarted when these inputs
    // change. These holders let it read the newest state, count and callback instead of the values
    // captured on first composition.
    val latestLoadMoreState by rememberUpdatedState(loadMoreState)
    val latestItemCount by rememberUpdatedState(items.size)
    val latestOnLoadMore by rememberUpdatedState(onLoadMore)

    // Requests the next page once the user has scrolled and the last visible item is within three of the end.
    LaunchedEffect(listState) {
        // Emits again whenever any of the three scroll values it reads changes. With no visible
        // items, the last index becomes -1, which never meets the threshold.
        snapshotFlow {
            Triple(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1,
            )
        }
            .distinctUntilChanged()
            .filter { (firstVisibleIndex, firstVisibleScrollOffset, lastVisibleIndex) ->
                val hasScrolled = firstVisibleIndex > 0 || firstVisibleScrollOffset > 0

                // All four conditions must hold. With 20 items, a request fires once the last
                // visible index reaches 17. Requiring a scroll keeps a short list that fits on
                // screen from loading more at once. Only Idle passes, so no request is sent while
                // Loading, Error or End is set.
                latestLoadMoreState == SearchLoadMoreState.Idle &&
                    hasScrolled &&
                    latestItemCount > 0 &&
                    lastVisibleIndex >= latestItemCount - 3
            }
            .collect {
                latestOnLoadMore()
            }
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Prefixing the id with the class name keeps a book and an ebook with the same id from
        // sharing a key, since lazy list keys must be unique.
        items(
            items = items,
            key = { "${it::class.simpleName}-${it.id}" },
        ) { item ->
            when (item) {
                is SearchBookResultUiModel -> {
                    // Both card types use the same width, cover size and spacing, and a click on
                    // either reports the original item.
                    TunCardBookList(
                        uiModel = item.card,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick(item) },
                        size = TunCardBookListSize.Small,
                        coverWidth = 100.dp,
                        coverSpacing = 16.dp,
                    )
                }
                is SearchEbookResultUiModel -> {
                    TunCardEbookList(
                        uiModel = item.card,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick(item) },
                        size = TunCardEbookListSize.Small,
                        coverWidth = 100.dp,
                        coverSpacing = 16.dp,
                    )
                }
            }
        }

        // Adds at most one footer row after the results, depending on the load-more state.
        when (loadMoreState) {
            SearchLoadMoreState.Loading -> {
                item(key = "load-more-loading") {
                    LoadingBar()
                }
            }
            // Tapping this row calls onLoadMoreRetry instead of onLoadMore, so the caller decides
            // how to retry.
            SearchLoadMoreState.Error -> {
                item(key = "load-more-error") {
                    TunTypographyText(
                        text = "โหลดรายการเพิ่มเติมไม่สำเร็จ แตะเพื่อลองใหม่",
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onLoadMoreRetry)
                            .padding(16.dp),
                        color = colorResource(id = R.color.color_text_brand_default),
                    )
                }
            }
            // Idle and End add no footer.
            SearchLoadMoreState.Idle,
            SearchLoadMoreState.End,
            -> Unit
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchComposeResultListPreview() {
    MaterialTheme {
        // With an empty list, only an empty column is shown, and the item-count check keeps the
        // load-more callback from firing.
        SearchComposeResultList(
            items = emptyList(),
            loadMoreState = SearchLoadMoreState.Idle,
            onItemClick = {},
            onLoadMore = {},
            onLoadMoreRetry = {},
        )
    }
}
