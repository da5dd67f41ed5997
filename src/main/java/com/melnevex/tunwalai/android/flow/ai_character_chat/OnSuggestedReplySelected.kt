/*
 * Internal callback, visible only within its module, that passes the selected
 * AiCharacterChatSuggestedReplyUiModel unchanged to the view model's onSuggestedReplySelected.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSuggestedReplyUiModel

internal class OnSuggestedReplySelected(private val viewModel: AiCharacterChatViewModel) :
    (AiCharacterChatSuggestedReplyUiModel) -> Unit {
    override fun invoke(reply: AiCharacterChatSuggestedReplyUiModel) {
        viewModel.onSuggestedReplySelected(reply)
    }
}
