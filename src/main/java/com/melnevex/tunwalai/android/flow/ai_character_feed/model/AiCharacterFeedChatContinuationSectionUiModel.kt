/*
 * Describes a feed section that holds a list of chat continuation items.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class AiCharacterFeedChatContinuationSectionUiModel(
    val id: String,
    val items: List<ChatContinuationItemUiModel>,
) : AiCharacterFeedItemUiModel
