package com.melnevex.library.writer.novel.editor

import android.text.style.StyleSpan
import com.melnevex.library.writer.novel.spans.BoldSpan
import com.melnevex.library.writer.novel.spans.ItalicSpan

/**
 * The character styles of the writer's toolbar. span gives a new span to set on text; classType
 * is the class to look the style's spans up by.
 */
@Suppress("UNCHECKED_CAST")
enum class TextStyle(val classType: Class<StyleSpan>) {
    BOLD(BoldSpan::class.java as Class<StyleSpan>),
    ITALIC(ItalicSpan::class.java as Class<StyleSpan>);

    val span: StyleSpan
        get() = when (this) {
            BOLD -> BoldSpan()
            ITALIC -> ItalicSpan()
        }
}
