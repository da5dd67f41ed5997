/*
 * Shows Snackbars styled by a custom layout. Each function makes a Snackbar with empty text on the
 * given view, swaps its background for a red rounded shape, inflates a message view and inserts it
 * at index 0 of the Snackbar's layout, then shows it. A null rootView makes every function do
 * nothing. The functions differ in duration, background drawable and whether the icon view is
 * hidden or shown.
 */
package com.melnevex.tunwalai.android.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarTextBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.visible

@StabilityInferred(parameters = 1)
object SnackbarUtils {
    fun showMessage(rootView: View?, message: String) {
        rootView?.let {
            // The built-in text is left empty so only the inserted message view carries the
            // message.
            val snackBar = Snackbar.make(it, "", Snackbar.LENGTH_SHORT)
            val snackBarLayout = snackBar.view

            snackBarLayout.background = ContextCompat.getDrawable(snackBar.context, R.drawable.shape_round_rect_200_red)

            val snackView = LayoutInflater.from(snackBar.context)
                .inflate(R.layout.layout_snackbar_error, null, false)
            // The safe call skips setting the text if the inflated layout has no view with this
            // id.
            snackView.findViewById<TextView>(R.id.textViewMessageSnack)?.text = message
            (snackBar.view as Snackbar.SnackbarLayout).addView(snackView, 0)
            snackBar.show()
        }
    }

    fun showSnackBar(rootView: View?, message: String) {
        rootView?.let {
            // Snackbar reads a custom duration such as 2000 as milliseconds.
            val snackBar = Snackbar.make(it, "", 2000)
            val snackBarLayout = snackBar.view

            snackBarLayout.background = ContextCompat.getDrawable(snackBar.context, R.drawable.selector_round_rect_200_red)

            val snackBinding = LayoutSnackbarTextBinding.inflate(LayoutInflater.from(snackBar.context), null, false)
            snackBinding.textViewMessageSnack.text = message
            // The icon view is hidden so the message has the row to itself.
            snackBinding.imageViewIcon.gone()

            (snackBar.view as Snackbar.SnackbarLayout).addView(snackBinding.root, 0)
            snackBar.show()
        }
    }

    fun showSnackBarWithIcon(
        rootView: View?,
        message: String,
        @DrawableRes icon: Int? = null,
        block: ((Snackbar) -> Unit)? = null
    ) {
        rootView?.let {
            val snackBar = Snackbar.make(it, "", 2000)
            val snackBarLayout = snackBar.view

            snackBarLayout.background = ContextCompat.getDrawable(snackBar.context, R.drawable.selector_round_rect_200_red)

            val snackBinding = LayoutSnackbarTextBinding.inflate(LayoutInflater.from(snackBar.context), null, false)
            snackBinding.textViewMessageSnack.text = message
            snackBinding.imageViewIcon.visible()
            // With a null or zero icon the view stays visible with whatever image the layout gives
            // it; icon!! is reached only when isNullOrZero reports false.
            if (icon.isNullOrZero().not()) {
                snackBinding.imageViewIcon.setImageResource(icon!!)
            }

            // The caller's block runs before the custom view is added and before show, so it can
            // still change the Snackbar, for example its duration or action.
            block?.invoke(snackBar)

            (snackBar.view as Snackbar.SnackbarLayout).addView(snackBinding.root, 0)
            snackBar.show()
        }
    }
}
