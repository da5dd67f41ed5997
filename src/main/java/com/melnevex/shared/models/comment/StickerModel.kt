/*
 * Describes one sticker tab and the stickers it holds.
 */
package com.melnevex.shared.models.comment

import com.google.gson.annotations.SerializedName

/**
 * Gson fills imageUrl from the tabImageUrl key and fills stickerList from the stickers key.
 */
data class StickerModel(
        @SerializedName("title") var title: String? = null,
        @SerializedName("tabImageUrl") var imageUrl: String? = null,
        @SerializedName("stickers") var stickerList: MutableList<StickerItemModel>? = null
)
