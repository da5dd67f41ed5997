/*
 * A clickable text span that passes each tap to the supplied lambda and draws its text underlined
 * in a fixed color.
 */
package com.melnevex.tunwalai.android.activity.login.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.manager.Contextor

class ClickableSpanImpl(
    private val onClickListener: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickListener()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        // The color is resolved through the Contextor singleton's context, because updateDrawState
        // receives only the paint and no view.
        ds.color = ContextCompat.getColor(Contextor.instance.context, R.color.colorTextBlack)
    }
}
