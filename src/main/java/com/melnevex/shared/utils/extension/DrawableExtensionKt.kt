/*
 * Fetches a drawable by resource id through ContextCompat for this context; callers must handle a
 * null result.
 */
package com.melnevex.shared.utils.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.retrieveDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)
