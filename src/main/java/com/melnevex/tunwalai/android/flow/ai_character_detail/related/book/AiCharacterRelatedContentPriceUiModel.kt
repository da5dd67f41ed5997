/*
 * Holds preformatted price labels, with a nullable original price and a separate discount flag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

data class AiCharacterRelatedContentPriceUiModel(
    val currentPriceLabel: String,
    val originalPriceLabel: String?,
    val isDiscounted: Boolean,
)
