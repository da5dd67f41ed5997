/*
 * Extension functions that turn a null Int, Float, Long or Boolean into a fixed default or a
 * caller-supplied fallback; non-null receivers are returned as they are.
 */
package com.melnevex.tunwalai.android.utils

fun Int?.orZero(): Int =
    (this ?: 0)

fun Int?.orElse(otherInt: Int): Int =
    (this ?: otherInt)

fun Float?.orZero(): Float =
    (this ?: 0f)

fun Float?.orElse(otherFloat: Float): Float =
    (this ?: otherFloat)

fun Long?.orZero(): Long =
    (this ?: 0L)

fun Long?.orElse(otherLong: Long): Long =
    (this ?: otherLong)

fun Boolean?.orFalse(): Boolean =
    (this ?: false)

fun Boolean?.orTrue(): Boolean =
    (this ?: true)
