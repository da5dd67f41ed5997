/*
 * Binds onBackgroundSaveClick to a receiver as a one-argument callback taking a Boolean.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class BackgroundSaveClickFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onBackgroundSaveClick",
        "onBackgroundSaveClick(Z)V",
        0
    ), Function1<Boolean, Any?> {
    /**
     * Passes isSaved through unchanged; the "(Z)V" descriptor above declares this single boolean
     * parameter.
     */
    override fun invoke(isSaved: Boolean) {
        (receiver as AiCharacterChatViewModel).onBackgroundSaveClick(isSaved)
    }
}
