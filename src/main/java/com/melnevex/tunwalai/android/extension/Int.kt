/*
 * Wraps indices into 0 until itemCount. For example, -1 with 5 gives 4, and an empty count gives
 * 0.
 */
package com.melnevex.tunwalai.android.extension

fun Int.circularIndex(itemCount: Int): Int {
    if (itemCount <= 0) return 0

    return Math.floorMod(this, itemCount)
}

fun Int.nextCircularIndex(direction: Int, itemCount: Int): Int {
    return (this + direction.coerceIn(-1, 1)).circularIndex(itemCount)
}
