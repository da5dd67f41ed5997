/*
 * Wraps the create button in a lazy-list item lambda, forwarding the click callback unchanged.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun CreateButtonItem(
    onCreateDreamChatClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    MyStoryDreamChatCreateButton(
        onCreateDreamChatClick,
    )
}
