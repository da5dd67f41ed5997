/*
 * Display fields for one feed banner, read by Gson from the banner's layout object.
 */
package com.melnevex.tunwalai.android.firebase.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to empty, so a partial layout object still parses, but the banner parser
 * drops any banner whose title is blank.
 */
data class DreamChatFeedSmartBannerLayoutModel(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("title_color")
    val titleColor: String = "",
    @SerializedName("detail")
    val detail: String = "",
    @SerializedName("detail_color")
    val detailColor: String = "",
    @SerializedName("badge_url")
    val badgeUrl: String = "",
    @SerializedName("background_colors")
    val backgroundColors: List<String> = emptyList(),
    @SerializedName("border_colors")
    val borderColors: List<String> = emptyList(),
    @SerializedName(value = "tailing_image_url", alternate = ["trailing_image_url"])
    val tailingImageUrl: String = "",
)
