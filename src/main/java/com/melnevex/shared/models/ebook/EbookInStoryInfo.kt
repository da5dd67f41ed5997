package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * An ebook made from a story (or sold alongside it), as listed on the story's detail page: what to
 * show on its card and what it costs the member now.
 */
data class EbookInStoryInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String? = null,
    @SerializedName("authorName")
    val authorName: String? = null,
    @SerializedName("fullPrice")
    val fullPrice: PriceTierInfo? = null,
    @SerializedName("flashSale")
    val flashSale: FlashSaleInfoResponse? = null,
    @SerializedName("isPurchased")
    val isPurchased: Boolean = false,
    @SerializedName("isCoinDiscount")
    val isCoinDiscount: Boolean = false,
    @SerializedName("isUnlockTunwalaiChapter")
    val isUnlockTunwalaiChapter: Boolean = false,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
)
