/*
 * Builds themed AlertDialogs and shows them immediately. The simpler entry points funnel down in a
 * chain. cannotConnectServer passes a string resource to setSimpleAlertDialog, which calls the
 * six-argument setAlertDialog with no cancel button and no listener. That version forwards to the
 * eight-argument one with null button texts, so the default OK and cancel strings are used.
 */
package com.melnevex.shared.utils.extension

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.melnevex.shared.utils.R

class AlertDialogExtension {
    companion object {

        fun cannotConnectServer(context: Context) =
            setSimpleAlertDialog(context, null, context.getString(R.string.cannot_connect_server))

        fun setSimpleAlertDialog(context: Context, title: String?, message: String) =
            setAlertDialog(context, title, message, false, null)

        fun setAlertDialog(
            context: Context,
            title: String?,
            message: String,
            showCancel: Boolean,
            listener: DialogInterface.OnClickListener?,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            setAlertDialog(
                context,
                title,
                message,
                showCancel,
                null,
                null,
                listener,
                onDismissListener
            )
        }

        fun setAlertDialog(
            context: Context,
            title: String?,
            message: String,
            showCancel: Boolean,
            confirmText: String?,
            cancelText: String?,
            listener: DialogInterface.OnClickListener?,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            val alertDialog = AlertDialog.Builder(context, R.style.DefaultAlertDialogTheme)
            // A null or blank title leaves the dialog without a title.
            if (!title.isNullOrBlank()) {
                alertDialog.setTitle(title)
            }
            alertDialog.setMessage(message)
            if (showCancel) {
                // The cancel button only dismisses the dialog; a blank or null cancelText falls
                // back to the cancel string resource.
                alertDialog.setNegativeButton(
                    if (cancelText.isNullOrBlank()) context.getString(R.string.cancel) else cancelText
                ) { dialog, _ -> dialog.dismiss() }
            }
            alertDialog.setOnDismissListener(onDismissListener)
            // The positive button forwards its click to listener when one is given. AlertDialog
            // buttons close the dialog by default, which then fires onDismissListener.
            alertDialog.setPositiveButton(
                if (confirmText.isNullOrBlank()) context.getString(R.string.ok) else confirmText
            ) { dialog, which -> listener?.onClick(dialog, which) }.create().show()
        }
    }
}
