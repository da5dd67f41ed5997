/*
 * Holds one titled section of related items, with an optional view-all label.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

data class AiCharacterRelatedContentSectionUiModel(
    val title: String,
    val items: List<AiCharacterRelatedContentItemUiModel>,
    val viewAllLabel: String?,
)
