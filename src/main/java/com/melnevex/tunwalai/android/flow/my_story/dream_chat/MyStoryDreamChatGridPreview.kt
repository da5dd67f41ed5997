package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import android.view.View
import androidx.compose.runtime.Composable

import com.melnevex.shared.models.SupportWriterStatusModel

internal object MyStoryDreamChatGridPreview {
    fun getLambda(): @Composable () -> Unit = preview
    /**
     * Same preview as MyStoryDreamChatListPreview except the second argument is true. The no-op callbacks
     * are positional, so their order must match the screen's parameter order.
     */
    internal var preview: @Composable () -> Unit =
        {
            // Preview of the screen with sample items and no-op callbacks
            val provider = MyStoryDreamChatPreviewProvider
            val state = MyStoryDreamChatUiState(
                provider.items,
                provider.items.size,
                // The screen shows a refresh while it loads with items on screen.
                isLoading = true
            )
            MyStoryDreamChatScreen(
                state,
                true,
                SupportWriterStatusModel(),
                null,
                { },
                { _: View, _: Int -> },
                { },
                { },
                { },
                { },
                { },
                { },
                onRetry = { },
                onCreateCharacter = { }
            )
        }
}
