/*
 * Holds the chat ID, model and currency strings used to build a price-estimate request.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

data class EstimateChatPriceParams(
    val chatId: String,
    val model: String,
    val currency: String,
)
