/*
 * Draws text with an outline by rendering the view twice per frame: first the glyphs stroked in
 * the outline color, then filled in the normal text color on top. Outline width and color come
 * from XML attributes and can be changed later through the setters, which request a redraw.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melnevex.tunwalai.android.R

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // stroke color
    private var strokeColor: Int = Color.BLACK

    // width of the stroke
    private var strokeWidth: Float = 0.0f

    init {
        // retrieve stroke color and width from attributes set in the xml
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.StrokeTextView, defStyleAttr, 0
        )
        // Defaults to 0, which Paint treats as a hairline stroke rather than no stroke.
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidth, 0.0f)
        strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, Color.BLACK)
        a.recycle()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Saved before the stroke pass overwrites the text color, so the fill pass can restore it.
        val textColor = currentTextColor
        val paint = paint

        // draw the border first
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        setTextColor(strokeColor)
        super.onDraw(canvas)

        // then the text itself
        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
    }
}
