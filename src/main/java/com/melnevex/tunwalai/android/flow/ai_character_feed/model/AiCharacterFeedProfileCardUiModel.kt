/*
 * Wraps a character profile model with an id as one item of the character feed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileUiModel

data class AiCharacterFeedProfileCardUiModel(
    val id: String,
    val profile: AiCharacterProfileUiModel,
) : AiCharacterFeedItemUiModel
