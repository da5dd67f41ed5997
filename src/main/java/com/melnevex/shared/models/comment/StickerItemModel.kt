/*
 * Holds one sticker as Gson reads it from JSON.
 */
package com.melnevex.shared.models.comment

import com.google.gson.annotations.SerializedName

/**
 * stickerCode is required here, while imageUrl and title default to null when absent.
 */
data class StickerItemModel(
        @SerializedName("stickerCode")
        var stickerCode: String,
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("title")
        var title: String? = null
)
