/*
 * Holds an ebook's price labels and derives its display status from the discount flag and current
 * label.
 */
package com.melnevex.tunwalai.android.compose.price

data class TunEbookPriceUiModel(
    val currentPriceLabel: String,
    val originalPriceLabel: String? = null,
    val isDiscounted: Boolean = false,
) {
    val status: TunEbookPriceStatus
        get() = when {
            // Discount takes priority over Free, and trimming lets a padded free label still
            // match.
            isDiscounted -> TunEbookPriceStatus.Discount
            // "ฟรี" is the Thai label shown for free books
            currentPriceLabel.trim() == "ฟรี" -> TunEbookPriceStatus.Free
            else -> TunEbookPriceStatus.Regular
        }
}
