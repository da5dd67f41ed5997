/*
 * Returns the style resource id set by android:theme in the context's current theme, or
 * R.style.AppTheme when none is set.
 */
@file:JvmName("FragmentThemeExtensionsKt")

package com.melnevex.tunwalai.android.fragment

import android.content.Context
import androidx.annotation.StyleRes
import com.tapjoy.sdk.R

@StyleRes
fun Context.resolveThemeResId(): Int {
    val array =
        obtainStyledAttributes(intArrayOf(android.R.attr.theme))
    val resom = array.getResourceId(0, R.style.AppTheme)
    array.recycle()
    return resom
}
