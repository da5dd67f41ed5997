/*
 * Binds onCreateNewChatClick to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class CreateNewChatClickFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onCreateNewChatClick",
        "onCreateNewChatClick()V",
        0
    ), Function0<Any?> {
    /**
     * A null or foreign receiver fails at this cast rather than at construction.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onCreateNewChatClick()
    }
}
