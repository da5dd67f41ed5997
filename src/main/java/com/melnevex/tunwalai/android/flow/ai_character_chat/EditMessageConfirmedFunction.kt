/*
 * Binds onEditMessageConfirmed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class EditMessageConfirmedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onEditMessageConfirmed",
        "onEditMessageConfirmed()V",
        0
    ), Function0<Any?> {
    /**
     * Confirming passes no edited text here; the view model call takes no arguments.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onEditMessageConfirmed()
    }
}
