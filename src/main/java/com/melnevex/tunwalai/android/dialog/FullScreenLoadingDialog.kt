/*
 * Wraps one platform Dialog built in init; show and dismiss check isShowing first, so calling
 * either one twice in a row does nothing the second time.
 */
package com.melnevex.tunwalai.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogContentLoadingBinding

/**
 * A loading screen over the whole window: the loading animation on a translucent background that
 * blocks every touch until dismiss() is called.
 */
class FullScreenLoadingDialog(context: Context) {
    private val mDialog: Dialog

    val isShowing: Boolean
        get() = mDialog.isShowing

    init {
        val binding = DialogContentLoadingBinding.inflate(LayoutInflater.from(context), null, false)
        // The translucent color is set on the content root, which the MATCH_PARENT window layout
        // below stretches over the whole screen.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white_daynight_percent_90))
        mDialog = Dialog(context, com.melnevex.tunwalai.android.R.style.FullScreenDialogStyle).apply {
            setContentView(binding.root)
            // With cancelable off, the back button does not close it either.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun show() {
        if (!isShowing) mDialog.show()
    }

    fun dismiss() {
        if (isShowing) mDialog.dismiss()
    }
}
