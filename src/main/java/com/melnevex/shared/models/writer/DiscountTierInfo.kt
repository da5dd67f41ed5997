package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

/**
 * The package discounts (in percent, 0 for none) a writer may choose from for a story.
 */
data class DiscountTierInfo(
    @SerializedName("discountTier")
    val discountTier: List<Int> = emptyList(),
)
