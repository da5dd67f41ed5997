/*
 * Holds a width and height as doubles and moves them into a box of 80 to 220 dp, converted to
 * pixels with the current display density. scale picks one direction per call. Both sides always
 * get the same factor, so the aspect ratio is kept.
 */
package com.melnevex.tunwalai.android.utils

import android.util.TypedValue
import com.melnevex.tunwalai.android.manager.Contextor

class Size(width: Number, height: Number) {

    companion object {
        const val MIN_WIDTH = 80
        const val MIN_HEIGHT = 80

        const val MAX_WIDTH = 220
        const val MAX_HEIGHT = 220
    }

    private var mWidth = width.toDouble()
    private var mHeight = height.toDouble()

    /**
     * Limits are converted to pixels once at construction from Contextor's resources; they are
     * public vars, so callers can change them before calling scale.
     */
    var minWidth: Double = dp2px(MIN_WIDTH).toDouble()
    var minHeight: Double = dp2px(MIN_HEIGHT).toDouble()

    var maxWidth: Double = dp2px(MAX_WIDTH).toDouble()
    var maxHeight: Double = dp2px(MAX_HEIGHT).toDouble()

    private fun dp2px(dp: Number): Number =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            Contextor.getInstance().context.resources.displayMetrics
        )

    fun getWidth(): Number = mWidth

    fun getHeight(): Number = mHeight

    fun scale() {
        // Growing wins when any side is too small. For example, 300x50 px at density 1 enters
        // scaleUp, which returns at once because the width is over 220, so the size stays
        // unchanged.
        if (mWidth < minWidth || mHeight < minHeight) {
            scaleUp()
        } else if (mWidth > maxWidth || mHeight > maxHeight) {
            scaleDown()
        }
    }

    // Grows by 1% per step until both sides reach the minimum, without passing the maximum.
    private fun scaleUp() {
        // Non-positive sides would never grow, so they stop the recursion here. Going from 40x40
        // to 80x80 px takes 70 steps, since 1.01^69 is about 1.987 and 1.01^70 about 2.007.
        if (mWidth <= 0 || mHeight <= 0 || mWidth > maxWidth || mHeight > maxHeight) return
        mWidth *= 1.01
        mHeight *= 1.01
        if (mWidth < minWidth || mHeight < minHeight) scaleUp()
    }

    // Shrinks by 1% per step until both sides fit the maximum, without passing the minimum.
    private fun scaleDown() {
        // At density 1, 440x440 px reaches 220 or less after 69 steps, since 0.99^68 gives about
        // 222.2 and 0.99^69 about 219.9.
        if (mWidth < minWidth || mHeight < minHeight) return
        mWidth *= 0.99
        mHeight *= 0.99
        if (mWidth > maxWidth || mHeight > maxHeight) scaleDown()
    }
}
