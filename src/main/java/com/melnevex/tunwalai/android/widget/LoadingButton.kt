/*
 * Stacks a centred single-line label and an indeterminate spinner in one frame and switches their
 * visibility around the isLoading flag that performClick checks. The text, colour and enabled
 * setters only forward to the child views; only startLoading and stopLoading change the loading
 * state.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.melnevex.shared.utils.dpi

/**
 * A button that can swap its label for a spinner while work is running. startLoading() hides the
 * label and ignores taps until stopLoading().
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
    }

    private val progressBar = ProgressBar(context).apply {
        isIndeterminate = true
        // Hidden at first, so a new button shows only its label.
        visibility = View.GONE
    }

    /**
     * Only startLoading and stopLoading change this from outside the class.
     */
    var isLoading: Boolean = false
        private set

    init {
        // The frame itself takes taps and focus, so click listeners belong on the button and not
        // on its children.
        isClickable = true
        isFocusable = true
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val size = 20.dpi()
        addView(progressBar, LayoutParams(size, size, Gravity.CENTER))
    }

    fun setButtonText(text: CharSequence?) {
        textView.text = text
    }

    fun setText(@StringRes resId: Int) {
        textView.setText(resId)
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun startLoading() {
        isLoading = true
        // INVISIBLE rather than GONE keeps the label's space in the layout, so a wrap_content
        // button keeps its width while the spinner shows.
        textView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    fun stopLoading() {
        isLoading = false
        progressBar.visibility = View.GONE
        textView.visibility = View.VISIBLE
    }

    override fun performClick(): Boolean {
        // Taps during loading are swallowed, so the action cannot run twice.
        if (isLoading) return true
        return super.performClick()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
        // Disabled buttons are shown at half opacity, and the label gets the same enabled state so
        // its colours can follow it.
        alpha = if (enabled) 1f else 0.5f
    }
}
