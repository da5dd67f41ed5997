/*
 * Models a titled section of videos read with Gson, pairing styling strings with the VideoItem
 * entries in its items array.
 */
package com.melnevex.shared.models.video

import com.google.gson.annotations.SerializedName

/**
 * Only widgetTypeId and displayName are non-null; callers must handle null items or styling.
 */
data class VideoWidget(
    @SerializedName("widgetTypeId")
    val widgetTypeId: Int,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("subDisplayName")
    val subDisplayName: String?,
    @SerializedName("fontColor")
    val fontColor: String?,
    @SerializedName("subTitleFontColor")
    val subTitleFontColor: String?,
    @SerializedName("sectionLogoUrl")
    val sectionLogoUrl: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("bgImageUrl")
    val bgImageUrl: String?,
    @SerializedName("bgImageMobileUrl")
    val bgImageMobileUrl: String?,
    @SerializedName("bodyStyle")
    val bodyStyle: String?,
    @SerializedName("items")
    val items: List<VideoItem>?
)
