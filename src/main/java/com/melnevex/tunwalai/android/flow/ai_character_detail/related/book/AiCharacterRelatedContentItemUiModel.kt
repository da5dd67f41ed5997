/*
 * Describes one related content entry for display: an id, a type and a required title, with
 * optional labels, cover, badges and price that default to null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.annotation.DrawableRes

data class AiCharacterRelatedContentItemUiModel(
    val id: String,
    val type: AiCharacterRelatedContentType,
    val title: String,
    val titlePrefixLabel: String? = null,
    val genre: String? = null,
    val writerLabel: String? = null,
    val description: String? = null,
    val coverImageUrl: String? = null,
    @DrawableRes val coverDrawableResId: Int? = null,
    val statusBadge: AiCharacterRelatedContentBadgeUiModel? = null,
    val promotionBadge: AiCharacterRelatedContentBadgeUiModel? = null,
    val promotionCountdownBadge: AiCharacterRelatedContentBadgeUiModel? = null,
    val price: AiCharacterRelatedContentPriceUiModel? = null,
)
