/*
 * Starts regeneration of an AI message picked in the recreate dialog, using the chosen reason and
 * note. When the dialog names no target, it falls back to findLatestAiMessageId. If that also
 * yields null or blank, it emits an error snackbar event and regenerates nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatRecreateMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatRecreateReasonUiModel

suspend fun AiCharacterChatViewModel.reCreateMessage(
    dialog: AiCharacterChatRecreateMessageDialogUiModel,
    selectedReason: AiCharacterChatRecreateReasonUiModel,
    note: String
) {
    val targetMessageId = dialog.targetMessageId ?: findLatestAiMessageId()
    // An empty id from the dialog skips the fallback, because only null triggers it, and is then
    // reported here as missing.
    if (targetMessageId.isNullOrBlank()) {
        _events.emit(
            AiCharacterChatEvent.ShowSnackbar(
                messageRes = R.string.ai_character_chat_recreate_missing_target_message,
                type = SnackbarType.Error,
            )
        )
        return
    }

    regenerateChatMessage(
        messageId = targetMessageId,
        reason = selectedReason,
        customNote = note,
    )
}
