/*
 * Builds a blocking loading dialog entirely in code: a horizontal row with a spinner and a text
 * label inside an AlertDialog, which is not cancelable unless setCancelable changes it. show posts
 * the display onto a main-looper Handler, so it can be called off the main thread. dismiss clears
 * anything still queued on that handler before it closes a dialog already on screen. setMessage
 * returns the instance so that it can be chained before show.
 */
package com.melnevex.tunwalai.android.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.R

class CustomProgressDialog(private val context: Context) {

    /**
     * Assigned once in init and never reset, so it is non-null after construction.
     */
    private var dialog: AlertDialog? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created on first access, which happens in init, so setMessage later changes this same label.
     */
    private val textView by lazy { TextView(context) }

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        // Converted to pixels by the screen density, for example 84 dp at density 2.0 gives 168
        // px.
        layout.minimumHeight = 84.dp2px().toInt()

        val progressBar = ProgressBar(context)
        val progressBarLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = 16.dp2px().toInt()
        }

        progressBar.layoutParams = progressBarLayoutParams

        // A width of 0 with weight 1 gives the label all of the row's width left after the
        // spinner.
        val textViewLayoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        )

        textViewLayoutParams.marginStart = 16.dp2px().toInt()
        textViewLayoutParams.gravity = Gravity.CENTER_VERTICAL

        textView.layoutParams = textViewLayoutParams
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        textView.text = context.resources.getString(R.string.library_text_loading)

        layout.addView(progressBar)
        layout.addView(textView)

        dialog = AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(false)
                .create()
    }

    /**
     * Returns false while the dialog is only queued through show and not yet on screen.
     */
    private fun isShowing() = dialog?.isShowing == true

    fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    fun setMessage(message: String): CustomProgressDialog {
        textView.text = message
        return this
    }

    fun show() {
        // Because the check ignores queued posts, two quick calls both post a show.
        if (!isShowing()) {
            handler.post { dialog?.show() }
        }
    }

    fun dismiss() {
        // This is not posted. A show still queued in the handler is removed first so it cannot
        // display the dialog afterwards.
        handler.removeCallbacksAndMessages(null)
        // The handler is private and only show posts to it, so clearing it with null removes only
        // queued shows.
        if (isShowing()) {
            dialog?.dismiss()
        }
    }

    /**
     * Returns a float, for example 16 dp at density 3.0 gives 48f, and callers truncate it with
     * toInt.
     */
    private fun Number.dp2px(): Float {
        val resources = context.resources
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this.toFloat(),
                resources?.displayMetrics
        )
    }

}
