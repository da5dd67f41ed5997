/*
 * One report choice with an integer id, a label, and whether an additional note is allowed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.model

data class AiCharacterDetailReportOptionItemUiModel(
    val id: Int,
    val label: String,
    val isAllowAdditionalNote: Boolean,
)
