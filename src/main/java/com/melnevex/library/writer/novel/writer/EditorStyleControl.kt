/*
 * Attaches paragraph or character formatting spans to a range of an Editable: alignment, a
 * first-line indent, two header levels, and bold or italic. Every method first checks start < end,
 * so an empty or reversed range changes nothing. It then makes one setSpan call. The class holds
 * no fields, so calls can come in any order.
 */
package com.melnevex.library.writer.novel.writer

import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.Spanned
import android.text.style.AlignmentSpan
import com.melnevex.library.writer.novel.editor.TextStyle
import com.melnevex.library.writer.novel.spans.HeaderSpan
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.library.writer.novel.spans.SubHeaderSpan

class EditorStyleControl {

    fun alignLeftValid(editable: Editable, start: Int, end: Int) {
        if (start < end) {
            editable.apply {
                // SPAN_INCLUSIVE_INCLUSIVE makes the span grow when text is typed at either edge,
                // so a paragraph style still covers text added at its start or end.
                setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    fun alignCenterValid(editable: Editable, start: Int, end: Int) {
        if (start < end) {
            editable.apply {
                setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    fun alignRightValid(editable: Editable, start: Int, end: Int) {
        if (start < end) {
            editable.apply {
                // ALIGN_OPPOSITE places text on the right in left-to-right text and on the left in
                // right-to-left text.
                setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    fun indentValid(editable: Editable, start: Int, end: Int) {
        if (start < end) {
            editable.apply {
                setSpan(IndentSpan.firstLineIndent(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    fun h1Valid(editable: Editable, start: Int, end: Int) {
        if (start < end) {
            editable.apply {
                setSpan(HeaderSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    fun h2Valid(editable: Editable, start: Int, end: Int) {
        if (start < end) {
            editable.apply {
                setSpan(SubHeaderSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Only Typeface.BOLD and Typeface.ITALIC are matched; any other value, BOLD_ITALIC included,
     * sets no span.
     */
    fun styleValid(editable: Editable, style: Int, start: Int, end: Int) {
        if (start < end) {
            when (style) {
                Typeface.BOLD -> {
                    editable.apply {
                        // With SPAN_EXCLUSIVE_INCLUSIVE, text typed just before start stays plain
                        // while text typed at end takes the style, so typing on after bold text
                        // keeps it bold.
                        setSpan(TextStyle.BOLD.span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
                Typeface.ITALIC -> {
                    editable.apply {
                        setSpan(TextStyle.ITALIC.span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }
        }
    }
}
