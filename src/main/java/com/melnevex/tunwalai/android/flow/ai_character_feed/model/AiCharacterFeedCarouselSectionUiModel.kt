/*
 * Describes one titled feed section that lists characters in a given layout, and it counts as one
 * kind of feed item.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

/**
 * If the caller omits them, load-more stays off and its state starts as Idle.
 */
data class AiCharacterFeedCarouselSectionUiModel(
    val id: String,
    val linkUrl: String,
    val title: String,
    val actionLabel: String?,
    val layout: AiCharacterFeedSectionLayout,
    val characters: List<AiCharacterFeedCharacterUiModel>,
    val supportsLoadMore: Boolean = false,
    val loadMoreState: AiCharacterFeedLoadMoreState = AiCharacterFeedLoadMoreState.Idle,
) : AiCharacterFeedItemUiModel
