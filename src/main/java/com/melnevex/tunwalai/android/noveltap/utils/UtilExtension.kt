/*
 * Extensions that convert a number of density-independent pixels to screen pixels with the system
 * display metrics, returning a float or a truncated int.
 */
package com.melnevex.tunwalai.android.noveltap.utils

import android.content.res.Resources
import android.util.TypedValue

@Deprecated("Use dp() instead")
fun Number.toDp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

fun Number.dp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

fun Number.dpi(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * The receiver is truncated to Int before scaling by density, so 1.5 at density 2.0 gives 2, not
 * 3.
 */
fun Number.toPx(): Int = (this.toInt() * Resources.getSystem().displayMetrics.density).toInt()
