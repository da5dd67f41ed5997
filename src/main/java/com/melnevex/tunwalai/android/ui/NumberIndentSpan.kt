/*
 * Draws an "N." label in the leading margin of a paragraph's first line. It reserves leadWidth
 * plus gapWidth pixels of margin on every line, so wrapped lines align with the first.
 */
package com.melnevex.tunwalai.android.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class NumberIndentSpan
    (
    private val number: Int,
    private val leadWidth: Int = 15,
    private val gapWidth: Int = 30
) : LeadingMarginSpan {
    // The margin is the same for first and later lines: 15 + 30 gives 45 with the defaults.
    override fun getLeadingMargin(first: Boolean): Int = leadWidth + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only the paragraph's first line gets the number, and dir flips the offset for
        // right-to-left layouts.
        if (first) {
            val str = "$number."
            // Centers the label leadWidth from x, e.g. x 0, lead 15 and a 10px "3." gives 10.
            val xPos = (x + leadWidth * dir) - paint.measureText(str) / 2

            canvas?.drawText(str, xPos, baseline.toFloat(), paint)
        }
    }
}
