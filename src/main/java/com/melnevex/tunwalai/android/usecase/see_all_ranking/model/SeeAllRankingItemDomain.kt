/*
 * Describes one ranked entry as an immutable value carrying its rank, display text, image links,
 * status flags, metrics and optional pricing.
 */
package com.melnevex.tunwalai.android.usecase.see_all_ranking.model

/**
 * Secondary metric type and value are separate nullables, so nothing here ensures that both are
 * present or absent together.
 */
data class SeeAllRankingItemDomain(
    val id: String,
    val memberId: String?,
    val linkUrl: String?,
    val rank: Int,
    val contentType: SeeAllRankingContentType,
    val title: String,
    val creatorName: String,
    val imageUrl: String?,
    val profileFrameUrl: String?,
    val isGoldWriter: Boolean,
    val isExclusive: Boolean,
    val isEnded: Boolean,
    val primaryMetricType: SeeAllRankingMetricType,
    val primaryMetricValue: Double,
    val secondaryMetricType: SeeAllRankingMetricType?,
    val secondaryMetricValue: Double?,
    val regularPrice: Double?,
    val promotionPrice: Double?,
    val promotionEndsAtEpochMillis: Long?,
    val isFollowing: Boolean,
)
