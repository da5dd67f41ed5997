/*
 * Picks an ebook price's text color from resources: a price of exactly 0.0 is green, flash-sale
 * prices are cherry, and all others use the tunwalai color.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context

import androidx.core.content.ContextCompat

import com.melnevex.shared.models.R

object EbookUtils {
    fun getEbookPriceTextColor(context: Context, price: Double): Int {
        return if (price == 0.0) ContextCompat.getColor(context, R.color.colorTextGreen)
        else ContextCompat.getColor(context, R.color.colorTunwalai700)
    }

    /**
     * The zero-price check comes first, so a free item stays green even when isFlashSale is true.
     */
    fun getEbookFlashSalePriceTextColor(
        context: Context,
        isFlashSale: Boolean,
        price: Double
    ): Int {
        return if (price == 0.0) ContextCompat.getColor(context, R.color.colorTextGreen)
        else if (isFlashSale) ContextCompat.getColor(context, R.color.colorCherry700)
        else ContextCompat.getColor(context, R.color.colorTunwalai700)
    }
}
