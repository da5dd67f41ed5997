/*
 * Keeps one composable lambda that draws AiCharacterChatHistoryOptionsBottomSheet with fixed
 * arguments and empty callbacks, so neither delete nor dismiss has any effect.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.runtime.Composable

object `ComposableSingletons$AiCharacterChatHistoryOptionsBottomSheetKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        AiCharacterChatHistoryOptionsBottomSheet(
            "chat-id",
            "เรน",
            "เรน",
            true,
            onDeleteClick = { _ ->
            },
            onDismissRequest = {
            }
        )
    }
}
