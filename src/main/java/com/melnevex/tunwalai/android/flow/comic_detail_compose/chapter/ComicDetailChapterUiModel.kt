/*
 * Holds one chapter's display-ready state: preformatted texts, plus flags and raw numbers for
 * download, bookmark, reading, access, pricing and scheduled publishing.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

/**
 * As a data class, equality and copy cover every field, so changing any one value yields an
 * unequal instance; most values arrive as finished strings, while pricing and schedule time stay
 * numeric.
 */
data class ComicDetailChapterUiModel(
    val id: String,
    val displayIndex: String,
    val title: String,
    val updateText: String,
    val viewCountText: String,
    val commentCountText: String,
    val totalTapCountText: String?,
    val pageCountText: String,
    val downloadStatusText: String?,
    val downloadStatusColorRes: Int?,
    val showDownloadIcon: Boolean,
    val canDownload: Boolean,
    val canDeleteDownload: Boolean,
    val isChat: Boolean,
    val isBookmarked: Boolean,
    val hasReadInfo: Boolean,
    val readProgress: Float,
    val supportText: String?,
    val accessText: String?,
    val isTemporaryAccess: Boolean,
    val shouldShowPricingBadge: Boolean,
    val pricingCoinCost: Int,
    val pricingMinKey: Int,
    val pricingIsCoinOnly: Boolean,
    val pricingIsEarlyAccess: Boolean,
    val promotionOriginalPriceText: String?,
    val promotionEndText: String?,
    val isComingSoon: Boolean,
    val schedulePublishText: String?,
    val schedulePublishEpochMillis: Long?,
)
