/*
 * Builder extensions that append an icon image span, or wrap text appended by a lambda in a
 * colored clickable span; each returns the same builder so calls chain.
 */
package com.melnevex.tunwalai.android.ktx

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.CenterVerticalImageSpan

fun SpannableStringBuilder.icon(
    context: Context,
    @DrawableRes resId: Int,
    widthDp: Int? = null,
    heightDp: Int? = null,
    align: Int = IconSpan.ALIGN_BOTTOM,
): SpannableStringBuilder =
    apply {
        // A missing drawable leaves the builder unchanged.
        val drawable = ContextCompat.getDrawable(context, resId) ?: return this
        // A custom size needs both values; otherwise the drawable's intrinsic size is used.
        if (widthDp != null && heightDp != null) {
            drawable.setBounds(0, 0, widthDp.toPx(), heightDp.toPx())
        } else {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        }
        // The icon sits on the middle of three spaces: from "ab", this makes length 3, the span
        // covers 3..4, and the result has length 5.
        append(" ")
        val start = length
        append(" ")
        val span = if (align != IconSpan.ALIGN_CENTER) {
            ImageSpan(drawable, align)
        } else {
            CenterVerticalImageSpan(drawable)
        }
        setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        append(" ")
    }

fun SpannableStringBuilder.clickable(
    context: Context,
    textView: TextView,
    @ColorRes colorRes: Int = android.R.color.black,
    isUnderline: Boolean = false,
    onClick: () -> Unit = {},
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder = apply {
    // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
    val body = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = isUnderline
            ds.color = ContextCompat.getColor(context, colorRes)
            ds.linkColor = ContextCompat.getColor(context, colorRes)
        }
    }
    // Start is taken before builderAction, so the span covers only text it appends; appending
    // nothing gives an empty span.
    val start = length
    builderAction()
    setSpan(body, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
