/*
 * Draws a one-line divider after list items in one of two orientations. getItemOffsets and onDraw
 * both ask hasLine, so space is reserved exactly where a line is painted. getItemOffsets reserves
 * a gap of the stroke width, rounded up, below or to the right of an item, and onDraw paints into
 * that gap on each frame. The setters change only the stored pixel values and the paint, and they
 * take effect at the next layout or draw.
 */
package com.melnevex.tunwalai.android.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R

/**
 * Draws a thin line between the rows of a list: below each row for VERTICAL (1), after each item
 * for HORIZONTAL (0). Stroke width and padding are in dp; padding insets both ends of the line.
 * The last item gets no line unless setShouldDrawLast(true).
 */
class LineItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * This is the factor from dp to pixels. On a screen of density 2.0, the default stroke is 2 px
     * and setPadding(8) gives 16 px.
     */
    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorLine)
        style = Paint.Style.FILL
    }
    private var strokeWidthPx = density
    private var paddingPx = 0f
    private var shouldDrawLast = false

    fun setStrokeWidth(dp: Float) {
        strokeWidthPx = dp * density
    }

    fun setPadding(dp: Float) {
        paddingPx = dp * density
    }

    fun setPadding(dp: Int) = setPadding(dp.toFloat())

    /** alpha from 0 (clear) to 1 (opaque). */
    fun setAlpha(alpha: Float) {
        // Values outside 0–1 are clamped, and the product is truncated. For example, 0.5 × 255 =
        // 127.5 becomes 127.
        paint.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    }

    fun setShouldDrawLast(shouldDrawLast: Boolean) {
        this.shouldDrawLast = shouldDrawLast
    }

    private fun hasLine(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed has no adapter position, so it gets neither an offset nor a
        // line.
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0–3 get a line and position 4 does not, unless shouldDrawLast is
        // set. With no adapter the count is 0, so only shouldDrawLast can give a line.
        return shouldDrawLast || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // The stroke is rounded up so the gap covers a fractional stroke. For example, 1.5 px
        // reserves 2 px.
        val size = Math.ceil(strokeWidthPx.toDouble()).toInt()
        // Any orientation value other than VERTICAL is laid out as horizontal.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the children currently attached are walked, so off-screen items cost nothing.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation makes the line follow a row while it is animated or
                // dragged, instead of staying where the row was laid out.
                val top = child.bottom + params.bottomMargin + child.translationY
                c.drawRect(
                    parent.paddingLeft + paddingPx, top,
                    parent.width - parent.paddingRight - paddingPx, top + strokeWidthPx, paint
                )
            } else {
                val left = child.right + params.rightMargin + child.translationX
                c.drawRect(
                    left, parent.paddingTop + paddingPx,
                    left + strokeWidthPx, parent.height - parent.paddingBottom - paddingPx, paint
                )
            }
        }
    }
}
