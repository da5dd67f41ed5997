/*
 * A SpannableStringBuilder that keeps its source string as text and styles all of it in one call.
 * Headers get a bold span plus a relative size span; other text gets a bold, italic or bold-italic
 * style span. NovelTapParser creates one per text piece and styles it before adding it to a
 * bubble.
 */
package com.melnevex.tunwalai.android.noveltap.controller

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spannable
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

// ModifiedSpannableStringBuilder (no file holds it) joined to the framework SpannableStringBuilder it stood for.
class NovelTapSpannableStringBuilder(val text: String) : SpannableStringBuilder(text) {
    /**
     * Exclusive-exclusive spans do not spread to text inserted at their edges.
     */
    private val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    override fun get(index: Int): Char {
        return super.get(index)
    }

    override val length: Int
        get() = super.length

    /**
     * H1 wins over H2 and both win over bold and italic, returning early, so headers are bold
     * whatever isBold says. Plain text gets no span.
     */
    fun setTextStyleNovelTap(
        isBold: Boolean,
        isItalic: Boolean,
        isIndent: Boolean,
        isH1Style: Boolean,
        isH2Style: Boolean
    ) {
        if (isH1Style) {
            setSpanForH1(isIndent)
            return
        } else if (isH2Style) {
            setSpanForH2(isIndent)
            return
        } else if (isBold && isItalic) {
            setSpan(
                StyleSpan(Typeface.BOLD_ITALIC),
                0,
                text.length,
                spanFlag
            )
        } else if (isBold) {
            setSpan(StyleSpan(Typeface.BOLD), 0, text.length, spanFlag)
        } else if (isItalic) {
            setSpan(StyleSpan(Typeface.ITALIC), 0, text.length, spanFlag)
        }
    }

    /**
     * When indented, the size span starts at 4 and leaves the four indent spaces at normal size;
     * the text must then be at least 4 characters. Bold covers everything.
     */
    fun setSpanForH1(isIndent: Boolean) {
        if (isIndent) {
            setSpan(RelativeSizeSpan(1.5f), 4, text.length, spanFlag)
        } else {
            setSpan(RelativeSizeSpan(1.5f), 0, text.length, spanFlag)
        }
        setSpan(StyleSpan(Typeface.BOLD), 0, text.length, spanFlag)
    }

    /**
     * Same as setSpanForH1 with a 1.25 size factor.
     */
    fun setSpanForH2(isIndent: Boolean) {
        if (isIndent) {
            setSpan(RelativeSizeSpan(1.25f), 4, text.length, spanFlag)
        } else {
            setSpan(RelativeSizeSpan(1.25f), 0, text.length, spanFlag)
        }
        setSpan(StyleSpan(Typeface.BOLD), 0, text.length, spanFlag)
    }
}
