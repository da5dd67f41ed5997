package com.melnevex.library.writer.novel.editor

import android.text.Spanned

/**
 * The paragraphs of a text, cut at each '\n'. A paragraph's end includes its newline, except for
 * the last paragraph, which runs to the end of the text; "ab\ncd" gives [0, 3] and [3, 5].
 */
class SpannedLayout(text: Spanned) {

    val paragraphs: List<Paragraph>

    init {
        val list = ArrayList<Paragraph>()
        var start = 0
        var prev: Paragraph? = null
        val length = text.length
        while (true) {
            val newline = indexOfNewline(text, start)
            val paragraph = if (newline < 0) {
                Paragraph(start, length, prev, true)
            } else {
                Paragraph(start, newline + 1, prev, false)
            }
            list.add(paragraph)
            if (newline < 0) break
            prev = paragraph
            start = newline + 1
        }
        paragraphs = list
    }

    private fun indexOfNewline(text: CharSequence, from: Int): Int {
        for (i in from until text.length) {
            if (text[i] == '\n') return i
        }
        return -1
    }
}
