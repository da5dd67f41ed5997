/*
 * Binds onDeleteMessageDialogConfirmed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class DeleteMessageDialogConfirmedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onDeleteMessageDialogConfirmed",
        "onDeleteMessageDialogConfirmed()V",
        0
    ), Function0<Any?> {
    /**
     * Forwards the confirmation to the view model; callers of this Function0 receive only Unit
     * back.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onDeleteMessageDialogConfirmed()
    }
}
