/*
 * Binds onEditMessageDialogDismissed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class EditMessageDialogDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onEditMessageDialogDismissed",
        "onEditMessageDialogDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * Must be given an AiCharacterChatViewModel receiver, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onEditMessageDialogDismissed()
    }
}
