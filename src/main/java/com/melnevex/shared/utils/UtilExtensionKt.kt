/*
 * Converts a dp value to pixels using the system display metrics; dpi truncates the float result
 * toward zero.
 */
package com.melnevex.shared.utils

import android.content.res.Resources
import android.util.TypedValue

fun Number.dp(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(), Resources.getSystem().displayMetrics
)

fun Number.dpi(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(), Resources.getSystem().displayMetrics
).toInt()
