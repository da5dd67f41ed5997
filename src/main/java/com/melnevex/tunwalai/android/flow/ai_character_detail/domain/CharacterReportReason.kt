/*
 * Holds one report reason's id, name, and whether it accepts an additional note.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

data class CharacterReportReason(
    val id: Int,
    val name: String,
    val isAllowAdditionalNote: Boolean,
)
