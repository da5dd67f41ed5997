/*
 * Immutable data for one explore entry: identity, display text, flags, counts, prices and an
 * optional promotion window. Nullable fields may be absent, and data-class equality compares every
 * field, including the category list.
 */
package com.melnevex.tunwalai.android.usecase.explore.model

data class ExploreItemDomainModel(
    val id: String,
    val contentType: ExploreContentType,
    val linkUrl: String?,
    val coverImageUrl: String?,
    val title: String,
    val writerLabel: String,
    val isGoldWriter: Boolean,
    val isImageAiGenerated: Boolean,
    val isEnd: Boolean,
    val isCoin: Boolean?,
    val exclusiveTypeValue: Int,
    val viewCount: Long?,
    val secondaryCount: Long?,
    val updatedAt: String?,
    val regularPrice: Double?,
    val promotionPrice: Double?,
    val promotionType: ExplorePromotionType?,
    val promotionStartedAtEpochMillis: Long?,
    val promotionEndedAtEpochMillis: Long?,
    val viewCountLabel: String?,
    val secondaryCountLabel: String?,
    val categoryTitles: List<String>,
)
