package com.melnevex.tunwalai.android.compose.price

/**
 * Ebook price sizes; each has its own text tokens and gap.
 */
enum class TunEbookPriceSize {
    Small,
    Medium
}
