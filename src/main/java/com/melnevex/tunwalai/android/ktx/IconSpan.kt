package com.melnevex.tunwalai.android.ktx

import android.annotation.SuppressLint

/**
 * Alignment values for constructing `ImageSpan`.
 *
 * `ALIGN_CENTER` is written as a literal value to avoid the lint warning "InlinedApi".
 *
 * @see [DynamicDrawableSpan]
 *
 * */
class IconSpan {
    companion object {
        val ALIGN_BOTTOM = 0
        const val ALIGN_BASELINE = 1

        /**
         * icon() never hands this value to ImageSpan; it uses CenterVerticalImageSpan instead.
         */
        @SuppressLint("InlinedApi")
        val ALIGN_CENTER = 2
    }
}
