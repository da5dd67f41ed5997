/*
 * Holds the ready-to-show values for one entry in a home ranking list: the cover, title, writer,
 * two metric value and caption pairs, price and a follow control. Nothing here is computed;
 * callers fill in formatted text and flags.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel

/**
 * Only rankingLabel, linkUrl and title have no default. Metric values default to "0" and captions
 * to empty, so an item built without metrics shows zeros. The follow button stays hidden unless
 * showFollowButton is true.
 */
data class HomeComposeRankingItemUiModel(
    val rankingLabel: String,
    val memberId: String? = null,
    val authorId: String? = null,
    val linkUrl: String?,
    val cover: TunCardCoverUiModel? = null,
    val title: String,
    val writerLabel: String = "",
    val isGoldWriter: Boolean = false,
    val primaryMetricValueLabel: String = "0",
    val primaryMetricCaptionLabel: String = "",
    val secondaryMetricValueLabel: String = "0",
    val secondaryMetricCaptionLabel: String = "",
    val price: TunEbookPriceUiModel? = null,
    val avatarImageUrl: String? = null,
    val followerLabel: String? = null,
    val isFollowing: Boolean = false,
    val showFollowButton: Boolean = false,
    val isFollowEnabled: Boolean = true,
    val followLabel: String = "ติดตาม",
)
