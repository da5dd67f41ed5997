/*
 * Immutable state for one numbered requirement step, with optional current and required progress
 * counts.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model

data class CreatorProgramRequirementCardUiModel(
    val actionId: String,
    val stepNumber: Int,
    val currentProgress: Int?,
    val requiredProgress: Int?,
    val isPassed: Boolean
)
