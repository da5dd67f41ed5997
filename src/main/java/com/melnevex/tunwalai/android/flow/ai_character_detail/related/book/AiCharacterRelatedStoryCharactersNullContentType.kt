package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

// Default content type for the story character list: every item shares the null type.
private object AiCharacterRelatedStoryCharactersNullContentType : (Any?) -> Nothing? {
    /**
     * Null for every item puts all items in one content type, so any item's composition can be
     * reused for any other.
     */
    override fun invoke(item: Any?): Nothing? = null
}
