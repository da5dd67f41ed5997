/*
 * Wraps the loading state in a lazy-list item lambda, passing isGridMode through unchanged.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun LoadingStateItem(
    isGridMode: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    MyStoryDreamChatLoadingState(isGridMode)
}
