package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.lazy.LazyListLayoutInfo

internal suspend fun scrollToLoadMoreIfNeeded(
    onLoadMore: (() -> Unit)?,
    layoutInfo: LazyListLayoutInfo
) {
    val load = onLoadMore ?: return
    // An empty list yields index 0, and the count check skips it. With 10 items, index 8 triggers
    // loading.
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    // Load more once the last visible item is within two items of the end.
    if (layoutInfo.totalItemsCount > 0 && lastVisibleItem >= layoutInfo.totalItemsCount - 2) {
        load()
    }
}
