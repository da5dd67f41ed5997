/*
 * Member-free singleton event asking the detail screen to show login.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.event

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object AiCharacterDetailShowLoginEvent : AiCharacterDetailEvent
