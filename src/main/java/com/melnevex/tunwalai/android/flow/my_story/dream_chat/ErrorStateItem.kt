/*
 * Wraps the error state in a lazy-list item lambda whose retry control calls onRetry.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun ErrorStateItem(
    onRetry: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    MyStoryDreamChatErrorState(onRetry)
}
