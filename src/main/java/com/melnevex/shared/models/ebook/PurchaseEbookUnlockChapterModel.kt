/*
 * Holds one chapter entry as Gson parses it, each SerializedName key matching its property; seq
 * and contentType stay raw integers.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.PublishStatus

data class PurchaseEbookUnlockChapterModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("contentType")
    val contentType: Int,
    @SerializedName("status")
    val status: PublishStatus
)
