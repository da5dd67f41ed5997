package com.melnevex.library.writer.novel.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Marks a header paragraph and draws it bold at 1.5 times the text size. */
class HeaderSpan : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(tp: TextPaint) = apply(tp)

    private fun apply(tp: TextPaint) {
        tp.textSize = tp.textSize * 1.5f
        tp.typeface = Typeface.create(tp.typeface, Typeface.BOLD)
    }
}
