package com.melnevex.shared.models.campaign

import com.google.gson.annotations.SerializedName

/**
 * A campaign banner (such as a partner's coupon give-away): its picture, where it leads, and how
 * many of the total are still left, shown as a progress bar.
 */
data class BannerCampaignModel(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("bannerImageUrl")
    val bannerImageUrl: String? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("remaining")
    val remaining: Int = 0,
)
