package com.melnevex.tunwalai.android.firebase.model

import com.google.gson.annotations.SerializedName

/**
 * The writer dashboard's announcement, from the remote config key announcement_writer_dashboard:
 * shown only while [isEnable]; the icon and the link are optional.
 */
data class AnnouncementModel(
    @SerializedName("is_enable")
    val isEnable: Boolean = false,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("link_text")
    val linkText: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
)
