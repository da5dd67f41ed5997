/*
 * A text view that indents the first line of text passed to setSpanString; text set through plain
 * setText gets no indent.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class IndentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setSpanString(txt: String) {
        val screenWidth = context.resources.displayMetrics.widthPixels

        // Indent in pixels: 50 on screens wider than 480 px, else 38; later lines get none.
        val firstIndent = if (screenWidth > 480) 50 else 38

        val string = SpannableString(txt)
        string.setSpan(LeadingMarginSpan.Standard(firstIndent, 0), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(string)
    }
}
