package com.melnevex.library.writer.novel.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/** Italic text: a StyleSpan of its own class, so italic runs can be found apart from bold ones. */
class ItalicSpan : StyleSpan(Typeface.ITALIC)
