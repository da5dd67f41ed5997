/*
 * Wraps an ordered list of profile overview items as one section.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

data class AiCharacterProfileOverviewSectionUiModel(
    val profiles: List<AiCharacterProfileOverviewItemUiModel>,
)
