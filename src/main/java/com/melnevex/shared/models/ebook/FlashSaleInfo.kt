package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The flash sale a writer sets when publishing an ebook: the start (server UTC format), how many
 * days it runs and the sale price tier. Serializable, as EBookPublicInfo is.
 */
data class FlashSaleInfo(
    @SerializedName("startDateTime")
    val startDateTime: String,
    @SerializedName("durationDay")
    val durationDay: Int,
    @SerializedName("promotionPriceTierId")
    val promotionPriceTierId: Long,
) : Serializable
