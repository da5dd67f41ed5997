/*
 * Shows the QR payment tutorial as a full-screen dialog that closes from its close button, and can
 * cap how many times it appears using a counter in shared preferences. Both framework show
 * overloads throw, so callers must use show(manager, countShowingDialog), which checks and bumps
 * the counter before showing under a fixed tag. The counter is read and written through pref,
 * which opens the preferences file on each access.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogFragmentQrCodePaymentTutorialBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.manager.Contextor

class QrCodePaymentTutorialDialog : DialogFragment() {

    val binding: DialogFragmentQrCodePaymentTutorialBinding by DialogFragmentViewBindingDelegate(
        DialogFragmentQrCodePaymentTutorialBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_qr_code_payment_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonCloseDialog.setOnClickListener { dismiss() }
    }

    /**
     * Overridden to throw so no caller can bypass the counting path. The custom overload reaches
     * the framework through super.show, which does not dispatch back to these overrides.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        throw IllegalStateException("call show(manager: FragmentManager) instead.")
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        throw IllegalStateException("call show(manager: FragmentManager) instead.")
    }

    /**
     * With counting on, stored counts of 0, 1 and 2 each show the dialog and bump the count. Once
     * the count reaches 3, every later counted call returns without showing. Uncounted calls
     * neither read nor change it.
     */
    fun show(manager: FragmentManager, countShowingDialog: Boolean = false) {
        if (countShowingDialog) {
            if (hasAlreadyShowThreeTimes()) {
                return
            }

            countShowingDialog()
        }
        super.show(manager, TAG)
    }

    fun hasAlreadyShowThreeTimes(): Boolean {
        return pref.getInt(KEY_COUNT_SHOWING, 0) >= 3
    }

    fun countShowingDialog() {
        // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
        // once, so the next read sees it.
        val currentShowingDialogCount = pref.getInt(KEY_COUNT_SHOWING, 0)
        pref.edit()
            .putInt(KEY_COUNT_SHOWING, currentShowingDialogCount + 1)
            .apply()
    }

    val pref: SharedPreferences
        get() {
            return Contextor.getInstance().context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
        }

    companion object {
        const val KEY = "pref_qr_payment_tutorial"
        /**
         * The count lives in the preferences file named KEY, under a key built from that same
         * name.
         */
        private const val KEY_COUNT_SHOWING = "$KEY.countShowingDialog"
        private const val TAG = "QrCodePaymentTutorialDialog"
    }

}
