/*
 * Wraps an ordered list of detail items as one section value.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

data class AiCharacterProfileDetailsSectionUiModel(
    val items: List<AiCharacterProfileDetailItemUiModel>,
)
