/*
 * Binds onShareMessageToggled to a receiver as a one-argument callback taking a message id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class ShareMessageToggledFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onShareMessageToggled",
        "onShareMessageToggled(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {
    /**
     * Forwards one id per call, so toggling several messages takes several calls.
     */
    override fun invoke(messageId: String) {
        (receiver as AiCharacterChatViewModel).onShareMessageToggled(messageId)
    }
}
