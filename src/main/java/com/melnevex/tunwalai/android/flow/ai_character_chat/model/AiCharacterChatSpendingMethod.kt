package com.melnevex.tunwalai.android.flow.ai_character_chat.model

/**
 * How a chat message is paid for: with coins, or with the free-usage credits.
 */
enum class AiCharacterChatSpendingMethod {
    COIN,
    CREDIT,
}
