/*
 * Pairs a title with body content kept as an HTML string.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

data class AiCharacterProfileDetailItemUiModel(
    val title: String,
    val contentHtml: String,
)
