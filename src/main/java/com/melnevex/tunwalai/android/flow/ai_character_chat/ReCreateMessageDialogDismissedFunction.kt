/*
 * Binds onReCreateMessageDialogDismissed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class ReCreateMessageDialogDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onReCreateMessageDialogDismissed",
        "onReCreateMessageDialogDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * The cast fails with ClassCastException for any receiver that is not the chat view model.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onReCreateMessageDialogDismissed()
    }
}
