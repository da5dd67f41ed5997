package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

// Maps a list index to the content type of the item at that position.
private class AiCharacterRelatedStoryCharactersContentTypeFunction(
    private val contentType: (AiCharacterRelatedStoryCharacterItemUiModel) -> Any?,
    private val items: List<AiCharacterRelatedStoryCharacterItemUiModel>,
) : (Int) -> Any? {
    /**
     * Items with equal content types may reuse each other's composition. An index outside items
     * throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
