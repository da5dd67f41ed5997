package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import android.view.View
import androidx.compose.runtime.Composable

import com.melnevex.shared.models.SupportWriterStatusModel

internal object MyStoryDreamChatListPreview {
    fun getLambda(): @Composable () -> Unit = preview
    /**
     * Differs from MyStoryDreamChatGridPreview only in the second argument, false here. The second state
     * field equals the sample list length, and isLoading is true, which with items on screen shows the refresh.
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
                false,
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
