/*
 * Immutable data class carrying one flag for the bottom CTA state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model

data class CreatorProgramBottomCtaUiModel(
    val isEnabled: Boolean,
)
