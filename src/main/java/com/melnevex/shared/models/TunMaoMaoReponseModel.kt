package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * This data class represents a discount calculation response
 *
 * @property storyId The id of the story
 * @property chapterCount Number of chapters
 * @property discountPercent Percentage discounted
 * @property coinBeforeDiscount The amount before discount
 * @property coinAfterDiscount The amount after discount
 * @property discountCoin Amount discounted
 */
data class TunMaoMaoReponseModel(
    @SerializedName("storyId") val storyId: Long? = null,
    @SerializedName("chapterCount") val chapterCount: Long? = null,
    @SerializedName("discountPercent") val discountPercent: Int? = null,
    @SerializedName("coinBeforeDiscount") val coinBeforeDiscount: Int? = null,
    @SerializedName("coinAfterDiscount") val coinAfterDiscount: Int? = null,
    @SerializedName("discountCoin") val discountCoin: Int? = null
)
