package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.melnevex.tunwalai.android.compose.showCustomSnackbar
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatShareMessageUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Carries out the chat view model's events on the screen: a snackbar, the share preview, or
 * opening another chat room in place of this one.
 */
class UiEventCollector(
    private val activity: AiCharacterChatActivity,
    private val snackbarHostState: SnackbarHostState,
    private val sharePreviewMessages: MutableState<List<AiCharacterChatShareMessageUiModel>?>,
) : FlowCollector<AiCharacterChatEvent> {
    override suspend fun emit(value: AiCharacterChatEvent) {
        when (value) {
            is AiCharacterChatEvent.ShowSnackbar -> {
                // A string resource wins over the plain message; an event with neither shows
                // nothing.
                val message = value.messageRes?.let(activity::getString) ?: value.message ?: return
                snackbarHostState.showCustomSnackbar(message = message, type = value.type)
            }

            is AiCharacterChatEvent.ShareMessages -> sharePreviewMessages.value = value.messages

            is AiCharacterChatEvent.NavigateToChat -> {
                activity.startActivity(
                    AiCharacterChatActivity.createIntent(
                        context = activity,
                        chatId = value.chatId,
                        characterId = value.characterId,
                        characterName = value.characterName,
                        source = value.source,
                    ),
                )
                activity.finish()
            }
        }
    }
}
