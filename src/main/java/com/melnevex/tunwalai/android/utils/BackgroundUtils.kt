/*
 * Builds two-colour linear gradients from the widget background colour resource to a colour the
 * caller supplies, running either top to bottom or bottom to top.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.R

object BackgroundUtils {
    fun getGradientDrawable(context: Context, endColor: Int): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                // Start color resource id
                ContextCompat.getColor(context, R.color.colorGradientWidgetBg),
                endColor
            )
        )
    }

    fun getGradientDrawableBottomTop(context: Context, endColor: Int): GradientDrawable {
        // Uses the same colour pair as above, but the resource colour sits at the bottom and
        // endColor at the top.
        return GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                ContextCompat.getColor(context, R.color.colorGradientWidgetBg),
                endColor
            )
        )
    }
}
