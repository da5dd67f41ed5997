/*
 * Describes one leaderboard tab: its title, whether it is selected, its link and an integer
 * period.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class AiCharacterFeedLeaderboardTabUiModel(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val linkUrl: String,
    val period: Int
)
