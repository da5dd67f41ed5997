/*
 * Wraps an AlertDialog that shows only a centered spinner on a transparent, undimmed window that
 * lets touches outside it pass through. The constructor builds the dialog once and holds the
 * context through a WeakReference. Show and dismiss recheck that the context is still a live
 * Activity before touching the dialog, and swallow any exception. If the context is null at
 * construction, the dialog stays null and every call does nothing.
 */
package com.melnevex.tunwalai.android.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.melnevex.shared.models.R
import java.lang.ref.WeakReference

class TransparentProgressDialog(context: Context?) {
    private var dialog: AlertDialog? = null
    /**
     * Held weakly so this object does not keep an Activity alive; get() may return null once the
     * context has been collected.
     */
    private var mContext: WeakReference<Context?>

    init {
        this.mContext = WeakReference(context)
        val safeContext = mContext.get()

        safeContext?.let {
            val layout = FrameLayout(it)
            val pb = ProgressBar(it)
            val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
            pb.background = null
            pb.layoutParams = params

            layout.addView(pb)

            dialog = AlertDialog.Builder(it, R.style.TransparentProgressDialog)
                .setView(layout)
                .create()

            // With dimming cleared and NOT_TOUCH_MODAL added, the screen behind stays fully
            // visible and touches outside the dialog window go to the windows behind it.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            dialog?.window?.setBackgroundDrawableResource(R.color.colorTransparent)

        }

    }

    fun show() {
        // The dialog is shown only for an Activity that is neither finishing nor destroyed; with
        // any other kind of context it is never shown.
        if (mContext.get() != null && mContext.get() is Activity && !(mContext.get() as Activity).isFinishing && !(mContext.get() as Activity).isDestroyed ) {
            try {
                dialog?.show()
            } catch (e: Exception) {
                // Errors while showing the dialog are ignored
            }
        }
    }

    fun dismiss() {
        if (mContext.get() != null && mContext.get() is Activity) {
            // This also requires the dialog to be showing, so repeated dismiss calls do nothing.
            if (dialog != null && dialog?.isShowing == true && !(mContext.get() as Activity).isFinishing && !(mContext.get() as Activity).isDestroyed)
                try {
                    dialog?.dismiss()
                } catch (e: Exception) {
                    // Errors while dismissing the dialog are ignored
                }
        }
    }

    /**
     * This only takes effect if a dialog was built; with a null context at construction the
     * listener is dropped.
     */
    fun setOnCancelListener(func: () -> Unit) {
        dialog?.setOnCancelListener {
            func()
        }

    }
}
