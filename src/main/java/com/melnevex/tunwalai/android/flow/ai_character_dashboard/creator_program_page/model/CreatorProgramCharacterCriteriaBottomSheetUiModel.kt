/*
 * Immutable bottom-sheet state: a day count as Int, plus two preformatted count labels.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model

data class CreatorProgramCharacterCriteriaBottomSheetUiModel(
    val totalDays: Int,
    val messageCriteriaCountLabel: String,
    val userCriteriaCountLabel: String,
)
