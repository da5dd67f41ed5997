/*
 * Binds onInsufficientBalanceTopUpClick to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class InsufficientBalanceTopUpClickFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onInsufficientBalanceTopUpClick",
        "onInsufficientBalanceTopUpClick()V",
        0
    ), Function0<Any?> {
    /**
     * Each call casts the captured receiver to AiCharacterChatViewModel before forwarding the
     * click.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onInsufficientBalanceTopUpClick()
    }
}
