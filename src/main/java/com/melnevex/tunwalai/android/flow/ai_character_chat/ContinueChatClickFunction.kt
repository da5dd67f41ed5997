/*
 * Binds onContinueChatClick to a receiver as a no-argument Function0 callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class ContinueChatClickFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onContinueChatClick",
        "onContinueChatClick()V",
        0
    ), Function0<Any?> {
    /**
     * Arity 0 and the "()V" descriptor above match this call, which takes nothing and returns
     * nothing.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onContinueChatClick()
    }
}
