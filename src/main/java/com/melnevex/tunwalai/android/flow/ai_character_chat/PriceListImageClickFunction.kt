/*
 * Binds onPriceListImageClick to a receiver as a callback taking a nullable Int.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class PriceListImageClickFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onPriceListImageClick",
        "onPriceListImageClick(Ljava/lang/Integer;)V",
        0
    ), Function1<Int?, Any?> {
    /**
     * A null index is passed through as is; the descriptor declares it as java.lang.Integer, so
     * null is allowed.
     */
    override fun invoke(index: Int?) {
        (receiver as AiCharacterChatViewModel).onPriceListImageClick(index)
    }
}
