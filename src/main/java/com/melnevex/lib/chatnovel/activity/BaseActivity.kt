/*
 * Base activity that gives subclasses one loading dialog, alert dialogs, toasts and keyboard
 * hiding. showLoadingDialog and dismissLoadingDialog wrap their request in a Message and hand it
 * to mHandler, whose callback shows or dismisses the dialog held in mProgressDialog. Because
 * dispatchMessage runs the callback at once rather than queueing it, the dialog is changed on the
 * caller's thread before the call returns. initView and initValue are empty hooks for subclasses
 * to fill.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melnevex.lib.chatnovel.R

open class BaseActivity : AppCompatActivity() {
    /**
     * Starts false, and setEnableAnalytic can only turn it on, never back off.
     */
    var isEnableAnalytic: Boolean = false

    /**
     * The single loading dialog the activity currently owns, or null before the first show.
     */
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Showing is skipped once the activity is finishing, so no dialog is shown on a closing
     * window; dismissing runs until the window is destroyed.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            SHOW_LOADING_DIALOG -> if (!isFinishing) {
                showInternalLoadingDialog(msg)
            }
            DISMISS_LOADING_DIALOG -> if (!isDestroyed) {
                dismissInternalLoadingDialog()
            }
            else -> {

            }
        }
        false
    })



    open fun initView() {

    }

    open fun initValue() {

    }

    open fun showLoadingDialog(loadingText: String) {
        val msg = Bundle()
        msg.putString(MESSAGE, loadingText)
        val messageLoading = Message()
        messageLoading.data = msg
        messageLoading.what = SHOW_LOADING_DIALOG
        // dispatchMessage calls the callback directly, so the dialog is created on the calling
        // thread before this method returns.
        mHandler.dispatchMessage(messageLoading)
    }

    open fun dismissLoadingDialog() {
        val mMessage = Message()
        mMessage.what = DISMISS_LOADING_DIALOG
        mHandler.dispatchMessage(mMessage)
    }

    fun showToast(message: String) {
        try {
            // Any exception from building or showing the toast is swallowed, so a failed toast
            // never reaches the caller.
            if (applicationContext != null) {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        }

    }

    private fun dismissInternalLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    private fun showInternalLoadingDialog(msg: Message) {
        // Closing any dialog still showing first keeps at most one visible, since the old
        // reference is overwritten on the next line.
        dismissInternalLoadingDialog()
        // The title is fixed, and the body is the text that showLoadingDialog stored under
        // MESSAGE.
        mProgressDialog = ProgressDialog.show(this, "Loading...", msg.data.getString(MESSAGE))
    }

    fun setEnableAnalytic() {
        this.isEnableAnalytic = true
    }

    fun showAlertDialog(
        title: String,
        message: String,
        onConfirm: DialogInterface.OnClickListener
    ): AlertDialog? =
        showAlertDialog(title, message, true, true, onConfirm)

    fun showAlertDialog(
        title: String,
        message: String,
        showOk: Boolean,
        showCancel: Boolean,
        onConfirm: DialogInterface.OnClickListener?
    ): AlertDialog? {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        if (showOk) {
            // OK forwards to onConfirm only when one was given; either way the click also closes
            // the dialog.
            dialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                onConfirm?.onClick(
                    dialog,
                    which
                )
            }
        }
        if (showCancel) {
            dialogBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }
        // Returns null without showing anything once the activity is destroyed, so callers must
        // handle a null dialog.
        return if (!isDestroyed) dialogBuilder.show() else null
    }

    fun hiedKeyboard(currentFocus: View?) {
        if (currentFocus != null && currentFocus.windowToken != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)

            // Toggling focusable off and on after clearing focus leaves the view focusable again,
            // including in touch mode.
            currentFocus.clearFocus()
            currentFocus.isFocusable = false
            currentFocus.isFocusable = true
            currentFocus.isFocusableInTouchMode = true
        }

    }

    companion object {

        private const val SHOW_LOADING_DIALOG = 0
        private const val DISMISS_LOADING_DIALOG = 1
        private const val MESSAGE = "message"
    }

}
