/*
 * Binds onOptionsDismissed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class OptionsDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onOptionsDismissed",
        "onOptionsDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * A receiver of another type throws ClassCastException here on the first call.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onOptionsDismissed()
    }
}
