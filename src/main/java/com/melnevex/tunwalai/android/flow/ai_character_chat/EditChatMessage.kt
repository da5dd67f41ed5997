/*
 * Provides two ways to edit a chat message. The class is a (String) -> Unit callback that passes
 * the text to the view model's one-argument editChatMessage. The suspend extension sends an edit
 * request for the dialog's message in the current chat through editChatMessageUseCase and returns
 * the resulting message model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessageModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMessageRequest
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMessageParams
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatEditMessageDialogUiModel

class EditChatMessage(private val viewModel: AiCharacterChatViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        // This one-argument call cannot match the two-argument suspend extension below, so it
        // resolves to a view-model member.
        viewModel.editChatMessage(message)
    }
}

suspend fun AiCharacterChatViewModel.editChatMessage(
    dialog: AiCharacterChatEditMessageDialogUiModel,
    updatedText: String
): AiChatMessageModel {
    // The params combine the view model's chatId with the dialog's messageId, and the new text
    // becomes the request's message field. Nothing is caught here, so a failure in execute
    // propagates to the caller.
    return editChatMessageUseCase.execute(
        EditChatMessageParams(
            chatId = chatId,
            messageId = dialog.messageId,
            request = AiEditChatMessageRequest(message = updatedText),
        )
    )
}
