/*
 * Builds styled text for a mention. The whole string gets a MentionStyleSpan carrying the given
 * id, plus bold, and optionally a clickable span drawn without underline. The listener is read
 * when the tap happens, so setClickListener may be called before or after initMentionSpanStyle.
 */
package com.melnevex.tunwalai.android.mention

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

class MentionSpanStringBuilder(val text: String) : SpannableStringBuilder(text) {
    /**
     * Exclusive at both ends, so text inserted at either edge is not covered by these spans.
     */
    private val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    private var clickListener: ClickListener? = null
    /**
     * Each call adds fresh spans over the text's original length, so calling it twice stacks
     * duplicates.
     */
    fun initMentionSpanStyle(isClickable: Boolean, textId: String) {
        setSpan(MentionStyleSpan().apply {
            this.setSenderId(textId)
        }, 0, text.length, spanFlag)
        setSpan(StyleSpan(Typeface.BOLD), 0, text.length, spanFlag)

        if (isClickable) {
            setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        // A tap before any listener is set does nothing.
                        clickListener?.let {
                            it.onClickText(textId)
                        }
                    }

                }, 0, text.length, spanFlag
            )
        }

    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    interface ClickListener {
        fun onClickText(textId: String?)
    }
}
