/*
 * Classifies an error message as a closed-sale purchase failure by substring match against fixed
 * markers; null, empty or blank input never matches.
 */
package com.melnevex.tunwalai.android.kotlin

/**
 * Markers must stay lowercase, since the input is lowercased before matching.
 */
private val CLOSED_SALE_ERROR_MARKERS = listOf(
    "ปิดการขาย",
    "closed for sale",
    "closed sale",
    "not available for purchase",
    "cannot be purchased",
    "cannot be unlocked"
)

fun String?.isClosedSalePurchaseError(): Boolean {
    val normalized = this
        ?.trim()
        ?.lowercase()
        .orEmpty()

    if (normalized.isEmpty()) return false
    return CLOSED_SALE_ERROR_MARKERS.any { marker -> normalized.contains(marker) }
}
