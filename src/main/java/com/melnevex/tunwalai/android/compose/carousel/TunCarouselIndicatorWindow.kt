/*
 * Picks where a fixed-size run of carousel indicators starts, keeping the current item centred
 * while staying inside the list.
 */
package com.melnevex.tunwalai.android.compose.carousel

internal fun calculateTunCarouselIndicatorWindowStart(
    totalCount: Int,
    currentIndex: Int,
    maxVisibleCount: Int
): Int {
    if (totalCount <= 0) return 0
    val safeMax = maxVisibleCount.coerceAtLeast(1).coerceAtMost(totalCount)
    val centeredStart = currentIndex.coerceIn(0, totalCount - 1) - safeMax / 2
    // For example, 10 items, index 9 and max 5 give 9 - 2 = 7, which clamps to 5.
    return centeredStart.coerceIn(0, totalCount - safeMax)
}
