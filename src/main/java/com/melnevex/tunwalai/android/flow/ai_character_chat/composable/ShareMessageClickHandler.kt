/*
 * Wraps a share callback for one message. When invoked, it reports the id of the message it was
 * built with.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatMessageUiModel

private class ShareMessageClickHandler(
    private val onShareMessageClick: (String) -> Unit,
    private val message: AiCharacterChatMessageUiModel
) : (String) -> Unit {
    override fun invoke(messageId: String) {
        onShareMessageClick(message.id)
    }
}
