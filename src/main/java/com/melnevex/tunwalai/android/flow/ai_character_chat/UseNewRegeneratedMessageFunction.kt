/*
 * Binds onUseNewRegeneratedMessage to a receiver as a one-argument callback taking a String.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class UseNewRegeneratedMessageFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onUseNewRegeneratedMessage",
        "onUseNewRegeneratedMessage(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {
    /**
     * The String is forwarded as is; the descriptor declares it as java.lang.String.
     */
    override fun invoke(message: String) {
        (receiver as AiCharacterChatViewModel).onUseNewRegeneratedMessage(message)
    }
}
