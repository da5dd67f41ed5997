package com.melnevex.tunwalai.android.compose.price

/**
 * Price state: Regular, Discount (shows the original price struck through) or Free; it picks the price colour.
 */
enum class TunEbookPriceStatus {
    Regular,
    Discount,
    Free
}
