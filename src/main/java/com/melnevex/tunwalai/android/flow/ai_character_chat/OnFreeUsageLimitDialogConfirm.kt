/*
 * Wraps the view model's onFreeUsageLimitDialogConfirm as a callback that takes an
 * AiCharacterChatSpendingMethod. It passes the chosen method through unchanged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingMethod

class OnFreeUsageLimitDialogConfirm(private val viewModel: AiCharacterChatViewModel) :
    (AiCharacterChatSpendingMethod) -> Unit {
    override fun invoke(method: AiCharacterChatSpendingMethod) {
        viewModel.onFreeUsageLimitDialogConfirm(method)
    }
}
