/*
 * Shows a list screen driven by a UIState. It builds a Scaffold whose top bar shows the loaded
 * title or a fallback, and whose body switches between loading, error, empty and list views. The
 * load-more state and callbacks pass straight to the list view, and the screen holds no state of
 * its own.
 */
package com.melnevex.tunwalai.android.flow.explore_list.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListItemUiModel
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListLoadMoreState
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListUiModel

@Composable
fun ExploreListScreen(
    uiState: UIState<ExploreListUiModel>,
    fallbackTitle: String,
    onBackClick: () -> Unit,
    onItemClick: (ExploreListItemUiModel) -> Unit,
    onRetry: () -> Unit,
    loadMoreState: ExploreListLoadMoreState = ExploreListLoadMoreState.End,
    onLoadMore: () -> Unit = {},
    onLoadMoreRetry: () -> Unit = {},
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit = {},
) {
    // The title exists only in the Data state, so every other state gives an empty string. The top
    // bar then shows fallbackTitle, and it does the same when loaded data has a blank title.
    val title = (uiState as? UIState.Data)?.data?.title.orEmpty()
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            ExploreListTopBar(
                title = title.ifBlank { fallbackTitle },
                onBackClick = onBackClick,
                modifier = Modifier.statusBarsPadding(),
            )
        },
        bottomBar = bottomBar,
        containerColor = colorResource(R.color.color_base_bg_base),
    ) { paddingValues ->
        val contentModifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base))
            .padding(paddingValues)
        when (uiState) {
            // Idle and Loading render the same loading view.
            UIState.Idle,
            UIState.Loading -> ExploreListLoading(contentModifier)

            is UIState.Error -> ExploreListError(onRetry, contentModifier)

            is UIState.Data ->
                if (uiState.data.items.isEmpty()) {
                    // Data with zero items shows the empty view, so load-more paging is never
                    // reached for an empty list.
                    ExploreListEmpty(contentModifier)
                } else {
                    // Only this branch uses loadMoreState and both load-more callbacks. Callers
                    // that omit them pass End and no-op lambdas.
                    ExploreListContent(
                        items = uiState.data.items,
                        onItemClick = onItemClick,
                        loadMoreState = loadMoreState,
                        onLoadMore = onLoadMore,
                        onLoadMoreRetry = onLoadMoreRetry,
                        modifier = contentModifier,
                    )
                }
        }
    }
}
