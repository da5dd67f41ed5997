/*
 * Holds one numbered requirement step, with optional current and target counts and an action type
 * and label.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class CreatorProgramRequirementDomain(
    val stepNumber: Int,
    val title: String,
    val isPassed: Boolean,
    val currentCount: Int?,
    val targetCount: Int?,
    val actionType: CreatorProgramRequirementActionType,
    val actionLabel: String,
)
