/*
 * Holds a display price and coin amount as strings, with a DiffUtil callback for list adapters.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion.data

import androidx.recyclerview.widget.DiffUtil

data class PromotionRatePriceInfo(
    val price: String,
    val coin: String
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PromotionRatePriceInfo>() {
            override fun areItemsTheSame(
                oldItem: PromotionRatePriceInfo,
                newItem: PromotionRatePriceInfo
            ): Boolean {
                // Items match by price alone, so two entries with the same price but a different
                // coin count are treated as one item whose contents changed.
                return oldItem.price == newItem.price
            }

            override fun areContentsTheSame(
                oldItem: PromotionRatePriceInfo,
                newItem: PromotionRatePriceInfo
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
