/*
 * Binds onShareMessageConfirmed to a receiver as a one-argument callback taking a list of message
 * ids.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class ShareMessageConfirmedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onShareMessageConfirmed",
        "onShareMessageConfirmed(Ljava/util/List;)V",
        0
    ), Function1<List<String>, Any?> {
    /**
     * The list is handed over as received; an empty list reaches the view model too.
     */
    override fun invoke(messageIds: List<String>) {
        (receiver as AiCharacterChatViewModel).onShareMessageConfirmed(messageIds)
    }
}
