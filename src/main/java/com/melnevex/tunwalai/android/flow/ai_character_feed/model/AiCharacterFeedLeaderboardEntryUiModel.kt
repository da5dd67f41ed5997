/*
 * Describes one ranked leaderboard entry, with the same fields as a champion.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

/**
 * Here isOfficial is required and never null. Defaults mark the image as AI-generated and
 * unblurred.
 */
data class AiCharacterFeedLeaderboardEntryUiModel(
    val id: String,
    val linkUrl: String,
    val rank: Int,
    val displayName: String,
    val subtitle: String?,
    val characterImageUrl: String?,
    val coinLabel: String,
    val isOfficial: Boolean,
    val isOriginal: Boolean = false,
    val isImageAiGenerated: Boolean = true,
    val isImageBlurred: Boolean = false,
    val tags: List<String> = emptyList()
)
