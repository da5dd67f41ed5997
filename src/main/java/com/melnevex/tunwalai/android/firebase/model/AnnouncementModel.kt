package com.melnevex.tunwalai.android.firebase.model

import com.google.gson.annotations.SerializedName

/**
 * The announcement shown on the writer dashboard, from the announcement_writer_dashboard remote
 * config value. It is shown only while isEnable is true; the link text, when present, is appended
 * to the description and opens linkUrl.
 */
data class AnnouncementModel(
    @SerializedName("isEnable")
    val isEnable: Boolean = false,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("linkText")
    val linkText: String? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null,
)
