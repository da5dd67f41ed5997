/*
 * Overall totals: revenue in baht plus character, message and user counts.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class StatsOverviewDomain(
    val revenueBaht: Double,
    val characterCount: Int,
    val messageCount: Int,
    val userCount: Int
)
