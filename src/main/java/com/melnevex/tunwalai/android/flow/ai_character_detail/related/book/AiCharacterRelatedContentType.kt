package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

/**
 * Kind of story a character is linked to.
 */
enum class AiCharacterRelatedContentType {
    NOVEL,
    COMIC,
    EBOOK,
}
