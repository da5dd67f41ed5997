/*
 * Pairs a title with a list of related users; hasUsers reports whether that list is non-empty.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.user

data class AiCharacterRelatedUserSectionUiModel(
    val title: String,
    val users: List<AiCharacterRelatedUserItemUiModel>,
) {
    fun hasUsers(): Boolean = users.isNotEmpty()
}
