/*
 * Shows a full-screen bottom sheet where the user writes a report about a profile. setupView wires
 * the controls: cancel dismisses, send is enabled only while the report field holds text, and send
 * waits half a second, shows a confirmation toast and closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetReportProfileBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReportProfileBottomSheet : BaseBottomSheetDialogFragment() {

    val binding by DialogFragmentViewBindingDelegate(BottomSheetReportProfileBinding::bind)

    companion object {
        fun newInstance(): ReportProfileBottomSheet {
            val args = Bundle().apply {
            }
            return ReportProfileBottomSheet().apply {
                arguments = args
            }
        }
    }

    override val contentLayoutId get() = R.layout.bottom_sheet_report_profile

    override fun getTheme() = R.style.BottomSheetFullScreenTheme

    override fun initialize() {

    }

    override fun bindListener() {

    }

    override fun setupView() {
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.editTextReport.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // isEmpty treats null and zero-length text alike, so clearing the field disables
                // send again.
                binding.buttonSend.isEnabled = !TextUtils.isEmpty(s)
            }

        })

        binding.buttonSend.setOnClickListener {
            // The coroutine is bound to the fragment's lifecycle, so if the fragment is destroyed
            // during the 500 ms delay, the toast and dismissal never run.
            lifecycleScope.launch {
                delay(500)
                Toast.makeText(requireContext(), R.string.report_received, Toast.LENGTH_SHORT)
                        .show()
                // Allowing state loss keeps the delayed dismissal from failing if the host has
                // already saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "ReportProfileBottomSheet")
    }
}
