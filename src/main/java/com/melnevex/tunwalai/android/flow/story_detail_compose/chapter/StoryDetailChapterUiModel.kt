/*
 * An immutable bundle of one chapter's values: mostly preformatted strings, booleans that select
 * icons and states, a read progress number, pricing numbers and an optional scheduled publish time
 * in epoch milliseconds.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

/**
 * As a data class, equality, hashCode and copy cover every constructor property, so two instances
 * with identical values compare equal.
 */
data class StoryDetailChapterUiModel(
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
