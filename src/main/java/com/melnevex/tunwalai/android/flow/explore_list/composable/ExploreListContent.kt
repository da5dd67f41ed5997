package com.melnevex.tunwalai.android.flow.explore_list.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.card.TunCardBookList
import com.melnevex.tunwalai.android.compose.card.TunCardBookListSize
import com.melnevex.tunwalai.android.compose.card.TunCardEbookList
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListSize
import com.melnevex.tunwalai.android.compose.lazy.OnLoadMore
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListBookItemUiModel
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListEbookItemUiModel
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListItemUiModel
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListLoadMoreState

@Composable
internal fun ExploreListContent(
    items: List<ExploreListItemUiModel>,
    onItemClick: (ExploreListItemUiModel) -> Unit,
    loadMoreState: ExploreListLoadMoreState,
    onLoadMore: () -> Unit,
    onLoadMoreRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()

    OnLoadMore(
        listState = listState,
        thresholdItems = 2,
        onLoadMore = {
            if (loadMoreState == ExploreListLoadMoreState.Idle) {
                onLoadMore()
            }
        },
    )

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The list is capped at 600dp on wide screens and stays centred by the Box's TopCenter
        // alignment.
        LazyColumn(
            modifier = Modifier
                .widthIn(max = 600.dp)
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            itemsIndexed(
                items = items,
                key = { index, item -> "$index-${item.linkUrl ?: item.title}" },
            ) { index, _ ->
                val item = items[index]
                // Items without a link are shown but not clickable
                val clickModifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = item.linkUrl.isNullOrBlank().not()) {
                        onItemClick(item)
                    }

                when (item) {
                    is ExploreListBookItemUiModel -> {
                        TunCardBookList(
                            modifier = clickModifier,
                            uiModel = item.card,
                            size = TunCardBookListSize.Small,
                            coverWidth = 100.dp,
                            coverSpacing = 16.dp,
                        )
                    }

                    is ExploreListEbookItemUiModel -> {
                        TunCardEbookList(
                            modifier = clickModifier,
                            uiModel = item.card,
                            size = TunCardEbookListSize.Small,
                            coverWidth = 100.dp,
                            coverSpacing = 16.dp,
                        )
                    }
                }
            }

            // The footer is always the last row. Its key starts with a letter, while every item
            // key starts with its index digits, so the two can never collide.
            item(key = "load-more") {
                ExploreListLoadMoreFooter(
                    state = loadMoreState,
                    onRetry = onLoadMoreRetry,
                )
            }
        }
    }
}
