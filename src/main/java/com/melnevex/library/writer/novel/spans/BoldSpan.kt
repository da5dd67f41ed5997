package com.melnevex.library.writer.novel.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/** Bold text: a StyleSpan of its own class, so bold runs can be found apart from italic ones. */
class BoldSpan : StyleSpan(Typeface.BOLD)
