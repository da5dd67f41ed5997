package com.melnevex.library.writer.novel.spans

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * A paragraph whose first line is indented by trailingSpaceCount steps of lineWidthPx pixels;
 * the following lines start at the margin. The editor treats it as the "Indent" alignment.
 */
class IndentSpan(
    val trailingSpaceCount: Int,
    val lineWidthPx: Int
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = if (first) trailingSpaceCount * lineWidthPx else 0

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Only space is left; nothing is drawn in the margin.
    }

    companion object {
        /** The editor's paragraph indent: one step of 24dp. */
        @JvmStatic
        fun firstLineIndent(): IndentSpan =
            IndentSpan(1, Math.round(24 * Resources.getSystem().displayMetrics.density))
    }
}
