package com.melnevex.library.writer.novel.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Marks a sub-header paragraph and draws it bold at 1.25 times the text size. */
class SubHeaderSpan : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(tp: TextPaint) = apply(tp)

    private fun apply(tp: TextPaint) {
        tp.textSize = tp.textSize * 1.25f
        tp.typeface = Typeface.create(tp.typeface, Typeface.BOLD)
    }
}
