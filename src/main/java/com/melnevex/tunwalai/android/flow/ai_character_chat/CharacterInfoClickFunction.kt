/*
 * Binds onCharacterInfoClick to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class CharacterInfoClickFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onCharacterInfoClick",
        "onCharacterInfoClick()V",
        0
    ), Function0<Any?> {
    /**
     * Each call forwards to the receiver captured at construction, cast to the view model type.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onCharacterInfoClick()
    }
}
