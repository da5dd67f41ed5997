/*
 * Wraps the load-more footer in a lazy-list item lambda, passing the state's loadMoreState and the
 * retry callback.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun LoadMoreFooterItem(
    uiState: MyStoryDreamChatUiState,
    onRetryLoadMore: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    MyStoryDreamChatLoadMoreFooter(
        uiState.loadMoreState,
        onRetryLoadMore,
    )
}
