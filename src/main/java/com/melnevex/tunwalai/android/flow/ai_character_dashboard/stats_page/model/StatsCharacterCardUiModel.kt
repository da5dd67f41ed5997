/*
 * Carries one character card's display data, with message, user and revenue values held as display
 * strings and avatarUrl allowed to be null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

data class StatsCharacterCardUiModel(
    val id: String,
    val avatarUrl: String?,
    val title: String,
    val visibilityLabel: String,
    val messageValue: String,
    val userValue: String,
    val revenueValue: String,
    val isEligible: Boolean,
)
