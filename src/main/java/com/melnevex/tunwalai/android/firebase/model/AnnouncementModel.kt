package com.melnevex.tunwalai.android.firebase.model

import com.google.gson.annotations.SerializedName

/**
 * The announcement shown on the writer dashboard, read from Remote Config
 * ("announcement_writer_dashboard"). It shows only while [isEnable] is true; the link text, when
 * there is one, follows the description and opens [linkUrl].
 */
data class AnnouncementModel(
    @SerializedName("is_enable")
    val isEnable: Boolean = false,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("link_text")
    val linkText: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
)
