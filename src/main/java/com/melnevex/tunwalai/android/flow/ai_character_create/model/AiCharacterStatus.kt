package com.melnevex.tunwalai.android.flow.ai_character_create.model

/**
 * Visibility of a character being created or edited; the mappers turn it into the API's "public", "private", "unlisted" and "draft".
 */
enum class AiCharacterStatus {
    PUBLIC,
    PRIVATE,
    LINK_ONLY,
    DRAFT,
}
