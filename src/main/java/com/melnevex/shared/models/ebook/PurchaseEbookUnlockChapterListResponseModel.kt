/*
 * Decodes, via Gson, an ebook unlock's chapter list, which may be null, alongside a separately
 * sent chapter count.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName

data class PurchaseEbookUnlockChapterListResponseModel(
    @SerializedName("storyChapters") val storyChapters: List<PurchaseEbookUnlockChapterModel>?,
    @SerializedName("storyChapterCount") val storyChapterCount: Int,
)
