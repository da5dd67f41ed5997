package com.melnevex.tunwalai.android.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.melnevex.tunwalai.android.R

/**
 * A LinearLayout whose drawing, children included, is clipped to a rounded rectangle with
 * roundValue px corners (the roundRadian attribute, 18 px by default).
 */
class ClipRoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var roundValue: Int = 18
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()
    private val rect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipRoundLayout)
        try {
            roundValue = typedArray.getDimensionPixelSize(R.styleable.ClipRoundLayout_roundRadian, roundValue)
        } finally {
            typedArray.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, roundValue.toFloat(), roundValue.toFloat(), Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    companion object {
        /** Converts dp to whole pixels with the system display density. */
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
