/*
 * Shows a bottom sheet telling the user they lack coins, and reports the user's choice through a
 * Listener set by the host. The layout is inflated into the binding in onCreateView, and the click
 * handler is wired in onViewCreated, so the binding is ready before it is used. Any dismissal
 * calls goToPaywall. The top-up button dismisses the sheet and also calls topupCoin.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetAlertCoinInsufficientBinding

@StabilityInferred(parameters = 0)
class AlertCoinInsufficientBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {}

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetAlertCoinInsufficientBinding

    /**
     * While null, the top-up button only dismisses the sheet and dismissal notifies no one.
     */
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetAlertCoinInsufficientBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Dismissing here also leads to onDismiss, so a top-up tap calls both topupCoin and
        // goToPaywall.
        binding.buttonTopup.setOnClickListener {
            dismiss()
            listener?.topupCoin()
        }
    }

    /**
     * Runs for every dismissal, whether from the button, a swipe or a tap outside the sheet, so
     * goToPaywall is the host's common exit hook.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.goToPaywall()
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    interface Listener {
        fun topupCoin()
        fun goToPaywall()
    }
}
