/*
 * Lays out the bottom input area of the chat as a full-width column on a fixed background colour.
 * The success state's lock flag decides what goes inside it. When locked, a restricted view takes
 * the place of the input bar. Otherwise the bar receives the input model and every constructor
 * callback unchanged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputActionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatUiState

private class ChatInputColumn(
    private val contentState: AiCharacterChatUiState.Success,
    private val input: AiCharacterChatInputUiModel,
    private val onMessageChanged: (TextFieldValue) -> Unit,
    private val onSendMessage: () -> Unit,
    private val onQuickActionClick: (AiCharacterChatInputActionUiModel) -> Unit,
    private val onFreeUsageInfoClick: () -> Unit,
    private val onCoinInfoClick: () -> Unit
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF121212)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When locked, none of the input callbacks are wired. Typing, sending, quick actions
            // and the usage or coin info clicks cannot be reached from this column.
            if (contentState.isLocked) {
                AiCharacterChatRestrictedInputView()
            } else {
                // Only the bar is inset, by 20dp horizontally and 16dp vertically. The column has
                // no padding, so its background reaches the edges.
                AiCharacterChatInputBar(
                    input = input,
                    onMessageChanged = onMessageChanged,
                    onSendMessage = onSendMessage,
                    onQuickActionClick = onQuickActionClick,
                    onFreeUsageInfoClick = onFreeUsageInfoClick,
                    onCoinInfoClick = onCoinInfoClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                )
            }
        }
    }
}
