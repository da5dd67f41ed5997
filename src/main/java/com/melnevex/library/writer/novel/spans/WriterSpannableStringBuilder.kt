package com.melnevex.library.writer.novel.spans

import android.text.SpannableStringBuilder

/**
 * The Editable and Spannable that WriterEditText makes for its text, so every text the editor
 * holds is of one class whatever was set into it.
 */
class WriterSpannableStringBuilder(source: CharSequence) : SpannableStringBuilder(source)
