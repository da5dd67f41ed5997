package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The buy-all offer of a story: how many chapters are still locked, their price in coins before
 * and after the package discount, and the discount in percent.
 */
data class PaywallInfo(
    @SerializedName("chapterCount")
    val chapterCount: Int = 0,
    @SerializedName("coinBeforeDiscount")
    val coinBeforeDiscount: Int = 0,
    @SerializedName("coinAfterDiscount")
    val coinAfterDiscount: Int = 0,
    @SerializedName("discountPercent")
    val discountPercent: Int = 0
)
