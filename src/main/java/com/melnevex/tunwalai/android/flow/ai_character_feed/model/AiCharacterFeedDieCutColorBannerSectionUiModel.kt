/*
 * Describes a titled, linked feed section of banners with an optional action label.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

/**
 * Banners are typed as Any, so no element type is enforced.
 */
data class AiCharacterFeedDieCutColorBannerSectionUiModel(
    val id: String,
    val linkUrl: String,
    val title: String,
    val actionLabel: String?,
    val banners: List<Any>,
) : AiCharacterFeedItemUiModel
