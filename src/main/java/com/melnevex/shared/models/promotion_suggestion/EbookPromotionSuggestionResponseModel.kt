/*
 * Holds one ebook entry with author, price tier, flash sale, rating and exclusivity data, as Gson
 * parses it from JSON. Each property is bound through @SerializedName to a key spelled the same,
 * so renaming a property leaves the JSON keys unchanged.
 */
package com.melnevex.shared.models.promotion_suggestion

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Only exclusiveType is declared nullable; Gson sets fields by reflection, so a missing key can
 * still leave a non-null property null.
 */
data class EbookPromotionSuggestionResponseModel(
    @SerializedName("authorId")
    val authorId: Int,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("fullPrice")
    val fullPrice: PriceTierInfo,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupSubject")
    val groupSubject: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean,
    @SerializedName("flashSale")
    val flashSale: FlashSaleInfoResponse,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("reviewCount")
    val reviewCount: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType?,
)
