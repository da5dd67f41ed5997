/*
 * Per-character statistics row: message and user counts, revenue in baht, an eligibility flag and
 * an optional avatar URL.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class StatsCharacterDomain(
    val id: String,
    val name: String,
    val visibilityLabel: String,
    val avatarUrl: String?,
    val messageCount: Int,
    val userCount: Int,
    val revenueBaht: Double,
    val isEligible: Boolean
)
