/*
 * Draws an optional filled circle and then an optional icon bitmap, centred on top of the normal
 * image content. The circle's radius is half the measured width. The setters only store the colour
 * or bitmap, so changes show on the next redraw.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

class ForegroundIconImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var radius: Float = 0f

    private var foregroundBitmap: Bitmap? = null
    private var foregroundColor: Int? = null

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        radius = measuredWidth / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        val centerX = measuredWidth / 2f
        val centerY = measuredHeight / 2f

        // The circle uses paint, whose colour setForegroundColor assigned; without a colour no
        // circle is drawn.
        foregroundColor?.let {
            canvas.drawCircle(centerX, centerY, radius, paint)
        }
        foregroundBitmap?.let {
            // Integer halving of the bitmap size centres it: a 24px bitmap in a 48px view starts
            // at 24 - 12 = 12.
            canvas.drawBitmap(
                it,
                centerX - it.width / 2,
                centerY - it.height / 2,
                null
            )
        }
        canvas.restore()
    }

    fun setForegroundIcon(drawable: Drawable) {
        foregroundBitmap = drawable.toBitmap()
    }

    fun setForegroundColor(@ColorInt color: Int) {
        foregroundColor = color
        paint.color = foregroundColor!!
    }
}
