/*
 * Swaps each URLSpan in a TextView's text for a ClickableSpan that passes the link's URL to a
 * callback instead of opening it. The modified spannable is then assigned back to the view, and
 * link movement is enabled so the clicks are delivered.
 */
package com.melnevex.tunwalai.android.kotlin

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)?) {
    // Wraps the current text as an editable spannable so its spans can be replaced.
    val spannableText = SpannableStringBuilder.valueOf(text)
    val urlSpans = spannableText.getSpans(0, spannableText.length, URLSpan::class.java)
    urlSpans.forEach { span ->
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A null callback makes the link click do nothing.
                onClicked?.invoke(span.url)
            }
        }

        spannableText.apply {
            // The start and end are read from the old span, so the new span must be set before
            // removeSpan drops it.
            setSpan(
                clickableSpan,
                getSpanStart(span),
                getSpanEnd(span),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            removeSpan(span)
        }
    }

    text = spannableText
    // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans.
    movementMethod = LinkMovementMethod.getInstance()
}
