/*
 * Immutable search result record combining content type, display labels, pricing and promotion
 * fields; generated equals and copy cover every field.
 */
package com.melnevex.tunwalai.android.usecase.search.model

/**
 * Only isCoin and categoryTitles have defaults, null and an empty list, so callers must pass every
 * other field; the nullable price and promotion fields let a result carry no price or promotion.
 */
data class SearchItemDomainModel(
    val id: String,
    val contentType: SearchContentType,
    val title: String,
    val writerLabel: String,
    val coverImageUrl: String?,
    val isImageAiGenerated: Boolean,
    val isEnd: Boolean,
    val isCoin: Boolean? = null,
    val isGoldWriter: Boolean,
    val viewsLabel: String?,
    val chaptersLabel: String?,
    val updatedAt: String?,
    val exclusiveTypeValue: Int,
    val regularPrice: Double?,
    val promotionPrice: Double?,
    val promotionType: SearchPromotionType?,
    val promotionStartedAtEpochMillis: Long?,
    val promotionEndedAtEpochMillis: Long?,
    val categoryTitles: List<String> = emptyList()
)
