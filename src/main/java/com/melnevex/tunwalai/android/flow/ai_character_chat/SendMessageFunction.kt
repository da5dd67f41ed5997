/*
 * Binds onSendMessage to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class SendMessageFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onSendMessage",
        "onSendMessage()V",
        0
    ), Function0<Any?> {
    /**
     * No text is passed here; only the send action is forwarded.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onSendMessage()
    }
}
