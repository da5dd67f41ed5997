/*
 * Holds the title and description text for the stats page program banner.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model

data class StatsProgramBannerUiModel(
    val title: String,
    val description: String,
)
