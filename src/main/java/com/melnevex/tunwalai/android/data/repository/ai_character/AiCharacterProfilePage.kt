package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel

/**
 * Paginated list of AI characters.
 */
data class AiCharacterProfilePage(
    val items: List<AiCharacterResponseModel>,
    val nextCursor: String?,
    val isEnd: Boolean,
    val total: Int,
)
