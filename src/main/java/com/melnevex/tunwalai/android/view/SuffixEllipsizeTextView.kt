/*
 * Shows text ellipsized so that a suffix stays at its end. Text changes, suffix changes and every
 * layout pass all go through refreshText, which measures the suffix, ellipsizes the stored
 * original text into the remaining width and writes the combination through the superclass setter.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melnevex.tunwalai.android.R

class SuffixEllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private lateinit var originalText: String
    private var suffixText = ""

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SuffixEllipsizeTextView, defStyleAttr, 0
            )
            suffixText = a.getString(R.styleable.SuffixEllipsizeTextView_suffix) ?: ""
            a.recycle()
        }
    }

    fun setOriginalText(text: String) {
        originalText = text
        refreshText()
    }

    fun setSuffix(text: String) {
        suffixText = text
        refreshText()
    }

    fun refreshText() {
        // Before the first layout the width is 0, so nothing is measured yet; onLayout runs this
        // again once a width exists.
        if (width <= 0) return
        val textPaint = paint
        val suffixWidth = textPaint.measureText(suffixText)
        // For example, width 300 with padding 10 on each side and a 60px suffix leaves 220px for
        // the text.
        val availableTextSpace = width - paddingLeft - paddingRight - suffixWidth
        val truncatedText = if (availableTextSpace > 0) {
            TextUtils.ellipsize(originalText, textPaint, availableTextSpace, TextUtils.TruncateAt.END)
        } else {
            ""
        }
        val result = "$truncatedText$suffixText"
        // Bypasses the override below, which would otherwise store this truncated result as the
        // original text.
        super.setText(result, BufferType.NORMAL)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        refreshText()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        originalText = text?.toString() ?: ""
        refreshText()
    }
}
