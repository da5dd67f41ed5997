/*
 * Holds the details of one purchased ebook order, with Gson mapping each property to the JSON key
 * named in its @SerializedName.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ebook.EBookPriceInfo

/**
 * Only contentType and isPromotion are declared nullable, but Gson can still leave a non-null
 * property null when its key is missing from the JSON.
 */
data class EbookPurchasedInfo(
    @SerializedName("melnevexId")
    val melnevexId: String,

    @SerializedName("ebookOrderId")
    val ebookOrderId: String,

    @SerializedName("ebookId")
    val ebookId: String,

    @SerializedName("ebookTitle")
    val ebookTitle: String,

    @SerializedName("ebookPriceInfo")
    val ebookPriceInfo: EBookPriceInfo,

    @SerializedName("storyId")
    val storyId: String,

    @SerializedName("writerUserId")
    val writerUserId: String,

    @SerializedName("contentType")
    val contentType: String?,

    @SerializedName("category")
    val category: Int,

    @SerializedName("isPromotion")
    val isPromotion: Boolean?,
)
