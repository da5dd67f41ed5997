/*
 * Immutable card state for one character: an id, display labels, an overall pass flag and two
 * separate progress models.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model

data class CreatorProgramCharacterCardUiModel(
    val id: String,
    val avatarUrl: String?,
    val title: String,
    val createdDateLabel: String,
    val isPassed: Boolean,
    val messageProgress: CreatorProgramProgressUiModel,
    val userProgress: CreatorProgramProgressUiModel,
)
