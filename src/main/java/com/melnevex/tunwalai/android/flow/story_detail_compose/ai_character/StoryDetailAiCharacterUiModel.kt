/*
 * Holds the ordered character items that the section renders as one row each.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

data class StoryDetailAiCharacterUiModel(
    val characters: List<StoryDetailAiCharacterItemUiModel>,
)
