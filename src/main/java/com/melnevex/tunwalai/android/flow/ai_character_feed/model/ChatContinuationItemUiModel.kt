/*
 * Holds one chat continuation entry's character, optional avatar and preview text, plus two image
 * display flags.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class ChatContinuationItemUiModel(
    val id: String,
    val characterId: String,
    val characterName: String,
    val avatarImageUrl: String?,
    val previewText: String,
    val isImageBlurred: Boolean,
    val isBanImage: Boolean,
)
