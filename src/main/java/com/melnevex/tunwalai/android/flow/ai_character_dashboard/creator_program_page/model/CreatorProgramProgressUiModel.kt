/*
 * Immutable progress state pairing a display label and a Float progress with a pass flag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model

data class CreatorProgramProgressUiModel(
    val valueLabel: String,
    val progress: Float,
    val remainingCountLabel: String?,
    val isPassed: Boolean,
)
