package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import android.view.View
import androidx.compose.runtime.Composable

import com.melnevex.shared.models.SupportWriterStatusModel

internal object ComposableLambda8 {
    fun getLambda(): @Composable () -> Unit = _lambda8
    /**
     * Same preview as ComposableLambda7 except the second argument is true. The no-op callbacks
     * are positional, so their order must match the screen's parameter order.
     */
    internal var _lambda8: @Composable () -> Unit =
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
