/*
 * Wraps another drawable and draws it rotated by a stored angle. The pivot is half of this
 * drawable's bounds width and height. `setDrawable` must be called before drawing. `setAngle` only
 * stores the value, so the rotation shows at the next draw. The intrinsic size comes from this
 * drawable's own bounds once they are set, otherwise from the wrapped drawable, otherwise -1.
 */
package com.melnevex.tunwalai.android.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class RotateDrawable : Drawable() {
    private var mDrawable: Drawable? = null
    private var mAngle = 0f

    fun setDrawable(d: Drawable?) {
        mDrawable = d
        // Copies this drawable's bounds at the moment of the call. Bounds set later are not passed
        // to the wrapped drawable here.
        mDrawable?.bounds = bounds
    }

    val drawable: Drawable
        get() = mDrawable!!

    fun setAngle(angle: Float) {
        mAngle = angle
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val w = bounds.right - bounds.left
        val h = bounds.bottom - bounds.top

        // Saving and restoring the canvas keeps the rotation from affecting later drawing on the
        // same canvas.
        val sc = canvas.save()
        canvas.rotate(mAngle, w / 2.0f, h / 2.0f)
        drawable.draw(canvas)
        canvas.restoreToCount(sc)
    }

    override fun setAlpha(alpha: Int) {
        // No alpha support
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // No color filter support
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        val bounds = bounds
        // All-zero bounds count as unset. For example, bounds (0,0,48,48) give 48.
        if (bounds != ZERO_BOUNDS_RECT) {
            return bounds.bottom - bounds.top
        }
        return if (mDrawable != null) {
            mDrawable!!.intrinsicHeight
        } else {
            -1
        }
    }

    override fun getIntrinsicWidth(): Int {
        val bounds = bounds
        if (bounds != ZERO_BOUNDS_RECT) {
            return bounds.right - bounds.left
        }
        return if (mDrawable != null) {
            mDrawable!!.intrinsicWidth
        } else {
            -1
        }
    }

    companion object {
        @JvmField
        val ZERO_BOUNDS_RECT = Rect()
    }
}
