/*
 * Wraps a non-cancelable AlertDialog whose view is the inflated loading layout on a translucent
 * background. show and dismiss check isShowing first, so repeated calls do nothing.
 */
package com.melnevex.tunwalai.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogContentLoadingBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class TranslucentLoadingDialog(private val context: Context) :
    ReadOnlyProperty<Context, TranslucentLoadingDialog> {
    private val mDialog: AlertDialog

    val isShowing: Boolean
        get() = mDialog.isShowing

    init {
        // Inflated with no parent because setView attaches the root to the dialog.
        val binding = DialogContentLoadingBinding.inflate(LayoutInflater.from(context), null, false)
        // With setCancelable(false), back presses and outside touches leave it open, so only
        // dismiss() closes it.
        mDialog = AlertDialog.Builder(context, R.style.LoadingDialogStyle)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white_daynight_percent_90))
    }

    fun show() {
        if (!isShowing) mDialog.show()
    }

    fun dismiss() {
        if (isShowing) mDialog.dismiss()
    }

    /**
     * Used as a delegate, this builds a new dialog on every read, unlike
     * TranslucentLoadingDelegate, which caches one.
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): TranslucentLoadingDialog {
        return TranslucentLoadingDialog(thisRef)
    }
}
