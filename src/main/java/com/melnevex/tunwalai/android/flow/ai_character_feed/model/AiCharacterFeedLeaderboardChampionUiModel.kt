/*
 * Describes one leaderboard champion: its rank, display text, image, coin label and tags.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

/**
 * By default the image is treated as AI-generated and unblurred. Unlike the entry model,
 * isOfficial may be null.
 */
data class AiCharacterFeedLeaderboardChampionUiModel(
    val id: String,
    val linkUrl: String,
    val rank: Int,
    val displayName: String,
    val subtitle: String?,
    val characterImageUrl: String?,
    val coinLabel: String,
    val isOfficial: Boolean?,
    val isOriginal: Boolean = false,
    val isImageAiGenerated: Boolean = true,
    val isImageBlurred: Boolean = false,
    val tags: List<String> = emptyList()
)
