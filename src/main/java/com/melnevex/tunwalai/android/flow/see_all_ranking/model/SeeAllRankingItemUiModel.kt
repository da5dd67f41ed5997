/*
 * Holds the immutable row state for one ranking list entry, built by the mapper. It carries
 * preformatted labels alongside raw values such as the rank and the promotion end time.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.model

/**
 * Null badge and price fields mark elements that are absent, while the secondary metric label uses
 * an empty string instead of null.
 */
data class SeeAllRankingItemUiModel(
    val id: String,
    val memberId: String?,
    val linkUrl: String?,
    val rank: Int,
    val rankLabel: String,
    val contentType: SeeAllRankingContentTypeOption,
    val title: String,
    val creatorLabel: String,
    val imageUrl: String?,
    val profileFrameUrl: String?,
    val isGoldWriter: Boolean,
    val completedBadgeLabel: String?,
    val exclusiveBadgeDrawableResId: Int?,
    val primaryMetricLabel: String,
    val primaryMetricCaption: String,
    val secondaryMetricLabel: String,
    val secondaryMetricCaption: String,
    val priceLabel: String?,
    val originalPriceLabel: String?,
    val promotionEndsAtEpochMillis: Long?,
    val isFollowing: Boolean,
    val followLabel: String,
    val isTopThree: Boolean,
    val showBottomDivider: Boolean,
)
