/*
 * Event carrying what is needed to open a chat with a character. chatId may be null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.event

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class AiCharacterDetailNavigateToChatEvent(
    val chatId: String?,
    val characterId: String,
    val characterName: String,
) : AiCharacterDetailEvent
