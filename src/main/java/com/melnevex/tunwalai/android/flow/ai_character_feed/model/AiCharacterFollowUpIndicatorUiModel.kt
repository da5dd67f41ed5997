/*
 * Carries a follow-up indicator's count and flag; the defaults show none.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class AiCharacterFollowUpIndicatorUiModel(
    val count: Int = 0,
    val hasFollowUp: Boolean = false,
)
