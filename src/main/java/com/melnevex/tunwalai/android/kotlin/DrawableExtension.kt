/*
 * Decodes a drawable resource into a bitmap and wraps it in a rounded-corner drawable, with the
 * radius passed through dp().
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.melnevex.shared.utils.dp

fun Resources.getRoundedCornerDrawable(@DrawableRes drawableRes: Int, radius: Int): Drawable {
    return RoundedBitmapDrawableFactory.create(
        this,
        BitmapFactory.decodeResource(this, drawableRes)
    ).also {
        it.cornerRadius = radius.dp()
    }
}
