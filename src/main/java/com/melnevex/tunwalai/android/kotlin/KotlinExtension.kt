/*
 * Null-tolerant equality checks for numbers, where null always counts as a match.
 */
package com.melnevex.tunwalai.android.kotlin

fun Int?.isNullOrZero() = this == null || this == 0

fun Int?.isNullOr(value: Int) = this == null || this == value

fun Number?.isNullOr(value: Number) = this == null || this == value
