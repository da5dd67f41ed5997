/*
 * Binds onPriceListDialogDismissed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class PriceListDialogDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onPriceListDialogDismissed",
        "onPriceListDialogDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * Forwards the dismissal; the receiver is fixed at construction and reused by every call.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onPriceListDialogDismissed()
    }
}
