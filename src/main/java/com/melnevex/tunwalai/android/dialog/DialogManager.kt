package com.melnevex.tunwalai.android.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Shows simple message dialogs. Each show call returns a MessageDialog whose listeners may be set
 * after it is shown; a button whose label is null is left out. Every button closes the dialog
 * unless its listener is set, in which case the listener decides.
 */
class DialogManager private constructor() {

    class MessageDialog internal constructor(private val dialog: AlertDialog) {
        internal var positiveListener: ((DialogInterface) -> Unit)? = null
        internal var negativeListener: ((DialogInterface) -> Unit)? = null
        private var dismissListener: ((DialogInterface) -> Unit)? = null

        init {
            dialog.setOnDismissListener { dismissListener?.invoke(it) }
        }

        fun setPositiveListener(listener: (DialogInterface) -> Unit): MessageDialog = apply {
            positiveListener = listener
        }

        fun setNegativeListener(listener: (DialogInterface) -> Unit): MessageDialog = apply {
            negativeListener = listener
        }

        fun setDismissListener(listener: (DialogInterface) -> Unit): MessageDialog = apply {
            dismissListener = listener
        }

        fun dismiss() {
            dialog.dismiss()
        }
    }

    fun showInfoDialog(
        activity: Activity,
        title: String?,
        info: String?,
        positiveLabel: String?,
        negativeLabel: String? = null,
        onPositiveClicked: ((DialogInterface) -> Unit)? = null,
    ): MessageDialog = show(activity, title, info, positiveLabel, negativeLabel).apply {
        if (onPositiveClicked != null) positiveListener = onPositiveClicked
    }

    /** An error dialog has no title; message is the error text. */
    fun showErrorDialog(
        activity: Activity,
        message: String?,
        positiveLabel: String?,
        negativeLabel: String? = null,
    ): MessageDialog = show(activity, null, message, positiveLabel, negativeLabel)

    private fun show(
        activity: Activity,
        title: String?,
        message: String?,
        positiveLabel: String?,
        negativeLabel: String?,
    ): MessageDialog {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
        // The buttons are wired after create so that they can reach the MessageDialog's listeners.
        if (positiveLabel != null) builder.setPositiveButton(positiveLabel, null)
        if (negativeLabel != null) builder.setNegativeButton(negativeLabel, null)
        val dialog = builder.create()
        val messageDialog = MessageDialog(dialog)
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                messageDialog.positiveListener?.invoke(dialog) ?: dialog.dismiss()
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
                messageDialog.negativeListener?.invoke(dialog) ?: dialog.dismiss()
            }
        }
        if (!activity.isFinishing) dialog.show()
        return messageDialog
    }

    companion object {
        @Volatile
        private var instance: DialogManager? = null

        @JvmStatic
        fun getInstance(): DialogManager =
            instance ?: synchronized(this) { instance ?: DialogManager().also { instance = it } }
    }
}
