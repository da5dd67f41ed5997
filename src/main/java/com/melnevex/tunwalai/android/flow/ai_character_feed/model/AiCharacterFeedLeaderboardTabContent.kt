/*
 * Groups the champion list and the entry list shown for one leaderboard tab.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class AiCharacterFeedLeaderboardTabContent(
    val champions: List<AiCharacterFeedLeaderboardChampionUiModel>,
    val entries: List<AiCharacterFeedLeaderboardEntryUiModel>
)
