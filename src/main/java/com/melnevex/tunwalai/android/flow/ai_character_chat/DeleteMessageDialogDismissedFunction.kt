/*
 * Binds onDeleteMessageDialogDismissed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class DeleteMessageDialogDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onDeleteMessageDialogDismissed",
        "onDeleteMessageDialogDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * The receiver is cast on every call and never checked at construction.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onDeleteMessageDialogDismissed()
    }
}
