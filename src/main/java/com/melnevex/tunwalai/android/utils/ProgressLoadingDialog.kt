/*
 * A progress dialog with no title and a transparent background that the user cannot cancel, driven
 * through the companion's show and dismiss, which both find it by one fixed fragment tag. show
 * adds at most one instance per manager as long as an earlier one is still found by that tag. If
 * the manager has already saved its state, both paths fall back to state-loss variants and report
 * the error instead of crashing.
 */
package com.melnevex.tunwalai.android.utils

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.databinding.ProgressLoadingDialogBinding
import timber.log.Timber

class ProgressLoadingDialog : DialogFragment() {
    private lateinit var binding: ProgressLoadingDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProgressLoadingDialogBinding.inflate(inflater, container, false)
        // The window changes go through dialog, which is null when the fragment is not hosted as a
        // dialog; the safe calls then skip them.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    companion object {
        private const val TAG = "ProgressLoadingDialog"

        @JvmStatic
        fun show(manager: FragmentManager) {
            // A second show call while a fragment with TAG is attached returns here instead of
            // stacking another dialog.
            val fragmentExist = manager.findFragmentByTag(TAG)
            if (fragmentExist != null) {
                Log.d(TAG, "dialog is already shown.")
                return
            }

            val dialog = ProgressLoadingDialog()
            dialog.isCancelable = false
            // show throws IllegalStateException once the manager has saved its state; the fallback
            // commits the same add while allowing state loss, so the dialog may be missing after a
            // restore.
            try {
                dialog.show(manager, TAG)
            } catch (exception: IllegalStateException) {
                manager.beginTransaction().add(dialog, TAG)
                    .commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun dismiss(manager: FragmentManager) {
            val progressLoadingDialog: ProgressLoadingDialog
            try {
                // Queued transactions run first so a dialog just committed by show can be found by
                // tag; if no matching fragment exists, dismiss does nothing.
                manager.executePendingTransactions()
                progressLoadingDialog =
                    manager.findFragmentByTag(TAG) as? ProgressLoadingDialog
                        ?: return
            } catch (exception: ClassCastException) {
                Log.e(
                    TAG,
                    "Cannot dismiss dialog because cannot cast fragment tag $TAG to progress loading dialog."
                )
                FirebaseCrashlytics.getInstance().recordException(exception)
                return
            }
            try {
                // If dismiss throws IllegalStateException after state is saved, the error is
                // logged and reported, then dismissAllowingStateLoss is tried, and its own failure
                // is only logged and reported.
                progressLoadingDialog.dismiss()
            } catch (exception: IllegalStateException) {
                Timber.e(exception)
                FirebaseCrashlytics.getInstance().recordException(exception)
                try {
                    progressLoadingDialog.dismissAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
