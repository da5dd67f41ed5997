/*
 * Animates a lazy list to its last item; with zero items it targets index 0, not -1.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToLastItem(listState: LazyListState) {
  listState.animateScrollToItem((listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
}
