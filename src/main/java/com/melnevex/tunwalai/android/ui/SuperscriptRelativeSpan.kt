/*
 * Shifts the spanned text up by the height of a given string, adjusted by a padding, in place of
 * the superscript default shift; drawing and measuring use the same formula.
 */
package com.melnevex.tunwalai.android.ui

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.SuperscriptSpan

class SuperscriptRelativeSpan(private val text: String, private val padding: Int) : SuperscriptSpan() {
    private val bound = Rect()

    override fun updateDrawState(textPaint: TextPaint) {
        if (bound.isEmpty) {
            textPaint.getTextBounds(text, 0, text.length, bound)
        }
        // The new shift is twice the old one minus the height plus padding: with old 0, height 20
        // and padding 4 it becomes -16, which moves the text up.
        textPaint.baselineShift += textPaint.baselineShift - bound.height() + padding
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        if (bound.isEmpty) {
            textPaint.getTextBounds(text, 0, text.length, bound)
        }

        textPaint.baselineShift += textPaint.baselineShift - bound.height() + padding
    }
}
