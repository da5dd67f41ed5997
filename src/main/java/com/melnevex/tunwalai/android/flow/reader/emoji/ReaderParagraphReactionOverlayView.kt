/*
 * Draws a translucent black scrim over the whole view and can leave one rounded rectangle clear,
 * outlined in near-opaque white. setHighlightRect stores that rectangle, in this view's
 * coordinates, and requests a redraw, which onDraw then reads.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

internal class ReaderParagraphReactionOverlayView(context: Context) : View(context) {

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(132, 0, 0, 0)
        style = Paint.Style.FILL
    }

    private val highlightBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(230, 255, 255, 255)
        style = Paint.Style.STROKE
        // The stroke is one density-independent pixel wide, for example 3 px at density 3.
        strokeWidth = context.resources.displayMetrics.density
    }

    /**
     * The path and rect are reset and refilled on every draw rather than created there.
     */
    private val dimPath = Path()
    private val highlightRect = RectF()
    private val highlightCornerRadius = context.resources.displayMetrics.density * 8f

    private var highlightRectInOverlay: Rect? = null

    /**
     * Passing null removes the cut-out, so the next draw dims everything.
     */
    fun setHighlightRect(rect: Rect?) {
        highlightRectInOverlay = rect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A rect with zero or negative width or height counts as no highlight, so the whole view
        // is dimmed with no border.
        val targetRect = highlightRectInOverlay?.takeIf { it.width() > 0 && it.height() > 0 }
        if (targetRect == null) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            return
        }

        highlightRect.set(targetRect)
        // Even-odd fill dims the whole view while leaving the rounded highlight area uncovered.
        dimPath.reset()
        dimPath.fillType = Path.FillType.EVEN_ODD
        dimPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        dimPath.addRoundRect(
            highlightRect,
            highlightCornerRadius,
            highlightCornerRadius,
            Path.Direction.CW
        )
        canvas.drawPath(dimPath, dimPaint)
        // The border is drawn after the scrim so that it sits on top of the cut-out's edge.
        canvas.drawRoundRect(
            highlightRect,
            highlightCornerRadius,
            highlightCornerRadius,
            highlightBorderPaint
        )
    }
}
