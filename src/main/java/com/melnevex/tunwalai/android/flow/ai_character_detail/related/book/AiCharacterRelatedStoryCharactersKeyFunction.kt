package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

// Maps a list index to the key of the item at that position.
private class AiCharacterRelatedStoryCharactersKeyFunction(
    private val key: (AiCharacterRelatedStoryCharacterItemUiModel) -> Any,
    private val items: List<AiCharacterRelatedStoryCharacterItemUiModel>,
) : (Int) -> Any {
    /**
     * Compose needs every returned key to be unique in the list. An index outside items throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
