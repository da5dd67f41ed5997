/*
 * Binds onPriceListTopUpClick to a receiver as a one-argument callback taking a price list item
 * model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatPriceListItemUiModel
import kotlin.jvm.internal.FunctionReferenceImpl

class PriceListTopUpClickFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onPriceListTopUpClick",
        "onPriceListTopUpClick(Lcom/melnevex/tunwalai/android/flow/ai_character_chat/model/AiCharacterChatPriceListItemUiModel;)V",
        0
    ), Function1<AiCharacterChatPriceListItemUiModel, Any?> {
    /**
     * The clicked AiCharacterChatPriceListItemUiModel is forwarded unchanged; the descriptor above
     * spells out its full class path as a string, which does not follow a rename or move of that
     * class.
     */
    override fun invoke(item: AiCharacterChatPriceListItemUiModel) {
        (receiver as AiCharacterChatViewModel).onPriceListTopUpClick(item)
    }
}
