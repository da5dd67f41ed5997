/*
 * Binds onReCreateMessageDialogConfirmed to a receiver as a two-argument callback taking two
 * Strings.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class ReCreateMessageDialogConfirmedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onReCreateMessageDialogConfirmed",
        "onReCreateMessageDialogConfirmed(Ljava/lang/String;Ljava/lang/String;)V",
        0
    ), Function2<String, String, Any?> {
    /**
     * Argument order matters: messageId comes first and content second, both passed straight
     * through.
     */
    override fun invoke(messageId: String, content: String) {
        (receiver as AiCharacterChatViewModel).onReCreateMessageDialogConfirmed(messageId, content)
    }
}
