/*
 * Describes one character card in the feed, holding its display text, count labels, image data and
 * flags.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

/**
 * The story fields, tags and the original, AI-generated and blurred flags have defaults, so
 * callers may leave them out.
 */
data class AiCharacterFeedCharacterUiModel(
    val id: String,
    val linkUrl: String,
    val displayName: String,
    val description: String,
    val imageUrl: String?,
    val storyTitle: String = "",
    val storyImageUrl: String? = null,
    val creatorLabel: String,
    val chatCountLabel: String,
    val messageCountLabel: String,
    val backgroundColor: String?,
    val isOfficial: Boolean,
    val isOriginal: Boolean = false,
    val isImageAiGenerated: Boolean = false,
    val isImageBlurred: Boolean = false,
    val tags: List<String> = emptyList(),
)
