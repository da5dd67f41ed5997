/*
 * Shows a non-cancelable warning about notification settings with three buttons. Each button runs
 * one action on the activity-shared MainActivityViewModel, then calls the optional Listener's
 * onNext and dismisses the dialog. show(manager) uses a fixed tag, so a second copy is not added
 * while one is already attached.
 */
package com.melnevex.tunwalai.android.dialog.notificationsetting

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.tapjoy.sdk.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationSettingWarningDialog : DialogFragment() {
    /**
     * The listener is kept only in memory, not in the arguments, so a dialog recreated by the
     * framework has no listener until setListener is called again.
     */
    private var listener: Listener? = null

    /**
     * Koin's sharedViewModel scopes this to the host activity, so these calls reach the activity's
     * own instance.
     */
    private val mainViewModel: MainActivityViewModel by sharedViewModel()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning_dialog_notification_title)
            .setMessage(R.string.warning_dialog_notification_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialogInterface, _ ->
                mainViewModel.enableNotification()
                // Every button calls onNext in the same way, so the listener cannot tell which
                // choice was made.
                listener?.onNext()
                dialogInterface?.dismiss()
            }
            .setNegativeButton(R.string.warning_dialog_notification_cancel_button) { dialogInterface, _ ->
                mainViewModel.setHaveSetTheNotificationBefore()
                listener?.onNext()
                dialogInterface?.dismiss()
            }
            .setNeutralButton(R.string.warning_dialog_notification_neutral_button) { dialogInterface, _ ->
                mainViewModel.navigateToNotificationSettings()
                listener?.onNext()
                dialogInterface?.dismiss()
            }
            .create()

        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    fun show(manager: FragmentManager) {
        val tag = "NotificationSettingDialog"
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If a fragment already exists under this tag, the call does nothing. If the normal show
        // throws, for example because commit is refused after state is saved, the dialog is added
        // with commitAllowingStateLoss instead.
        val exitFragment = manager.findFragmentByTag(tag)
        if (exitFragment == null) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                if (exitFragment == null) {
                    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        fun newInstance(): NotificationSettingWarningDialog {
            val dialog = NotificationSettingWarningDialog()
            // DialogFragment applies its own cancelable flag to the dialog, so the back key cannot
            // dismiss it and the user must press a button.
            dialog.isCancelable = false
            return dialog
        }
    }

    interface Listener {
        fun onNext()
    }

    class Builder {
        fun build() = newInstance()
    }
}
