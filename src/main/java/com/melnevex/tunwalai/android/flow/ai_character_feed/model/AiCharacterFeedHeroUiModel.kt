/*
 * Holds the data for a feed hero banner: a title, a subtitle, an optional background image and an
 * optional primary action with its own link.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class AiCharacterFeedHeroUiModel(
    val id: String,
    val linkUrl: String,
    val title: String,
    val subtitle: String,
    val backgroundImageUrl: String?,
    val primaryActionLabel: String?,
    val primaryActionLinkUrl: String?
) : AiCharacterFeedItemUiModel
