/*
 * Chooses what the header row of the lazy chat list shows: a shimmer placeholder while the initial
 * load is shown, otherwise the header carried by the success state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState

private class ChatHeaderItem(
    private val isShowInitialLoading: Boolean,
    private val contentState: AiCharacterChatUiState.Success
) {
    @Composable
    fun LazyItemScope.Content() {
        if (isShowInitialLoading) {
            AiCharacterChatHeaderShimmer()
        } else {
            AiCharacterChatHeader(contentState.header)
        }
    }
}
