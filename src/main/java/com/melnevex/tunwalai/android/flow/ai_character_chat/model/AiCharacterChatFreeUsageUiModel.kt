package com.melnevex.tunwalai.android.flow.ai_character_chat.model

data class AiCharacterChatFreeUsageUiModel(
    val maxCreditPerDay: Int,
    val userRemainingCredit: Int,
    val chatRemainingCredit: Int,
    ) {
    /**
     * Clamped to 0..maxCreditPerDay, e.g. max 5, remaining 2 gives 3. A negative max makes
     * coerceIn throw.
     */
    val usedCount: Int
        get() = (maxCreditPerDay - userRemainingCredit).coerceIn(0, maxCreditPerDay)

    val label: String
        get() = "ฟรี ${usedCount.coerceAtMost(maxCreditPerDay)}/$maxCreditPerDay"

    // The chat can only use what both the user's and the chat's quota still allow.
    val remainingCreditForChat: Int
        get() = minOf(userRemainingCredit, chatRemainingCredit)

    /**
     * Also true when either quota has gone negative.
     */
    val isLimitReached: Boolean
        get() = remainingCreditForChat <= 0
    }
