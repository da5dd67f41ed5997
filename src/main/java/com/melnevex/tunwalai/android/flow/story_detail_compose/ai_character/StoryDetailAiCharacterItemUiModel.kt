/*
 * Holds one AI character card's data; the bubble reads id, name and tagline.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

data class StoryDetailAiCharacterItemUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val tagline: String,
    val isImageBlurred: Boolean,
)
