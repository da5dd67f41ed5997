/*
 * Bottom sheet that collects reasons for reporting a review: one fixed checkbox, plus an "others"
 * checkbox with free text. The send button is enabled only while at least one usable reason
 * exists. Pressing send turns the chosen reasons into strings and passes them to the listener
 * registered through setOnSubmitReportListener. Sending does not close the sheet; only cancel
 * dismisses it here.
 */
package com.melnevex.tunwalai.android.flow.review.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetReportReviewBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ReportReviewBottomSheet : BaseBottomSheetDialogFragment() {

    // region: View Binding

    private val binding by DialogFragmentViewBindingDelegate(BottomSheetReportReviewBinding::bind)

    // endregion

    // region: Interface

    fun interface OnSendReportListener {
        // Receives the label text of each chosen reason, plus the free text for "others".
        fun onSubmitReport(reportList: List<String>)
    }

    // endregion

    // region: Members

    private var mListener: OnSendReportListener? = null

    // endregion

    // region: Override Members

    override fun bindListener() {
        // Do Nothing
    }

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_report_review

    override fun getTheme(): Int = R.style.BaseBottomSheetDialogTheme

    override fun initialize() {
        // Do Nothing
    }

    override fun setupView() {
        binding.buttonSend.setOnClickListener {
            // Example: with both boxes checked and "spam" typed, the list is the
            // inappropriate-word label followed by the others label, a space, and "spam".
            val reportList = ArrayList<String>()
            if (binding.checkboxInappropriateWord.isChecked) {
                reportList.add(binding.checkboxInappropriateWord.text.toString())
            }
            // Others counts only with non-blank text, the same rule checkButtonSendEnabled uses,
            // so the send button stays disabled when others is the only reason and its text is
            // blank.
            if (binding.checkboxOthers.isChecked && !binding.editTextOthers.text.isNullOrBlank()) {
                reportList.add("${binding.checkboxOthers.text} ${binding.editTextOthers.text}")
            }

            // If no listener was set, the click builds the list and then drops it.
            mListener?.onSubmitReport(reportList)
        }
        // Runs once at setup so the button matches the initial checkbox state before any change
        // event fires.
        checkButtonSendEnabled()
        binding.checkboxInappropriateWord.setOnCheckedChangeListener { _, _ ->
            checkButtonSendEnabled()
        }
        binding.checkboxOthers.setOnCheckedChangeListener { _, isChecked ->
            binding.editTextOthers.isEnabled = isChecked
            checkButtonSendEnabled()
        }
        binding.editTextOthers.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rechecks on every keystroke so typing or clearing text toggles the button right
                // away.
                checkButtonSendEnabled()
            }

            override fun afterTextChanged(s: Editable?) {
                // Do Nothing
            }
        })
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun checkButtonSendEnabled() {
        // Enabled when the fixed reason is checked, or when others is checked with non-blank text.
        binding.buttonSend.isEnabled = binding.checkboxInappropriateWord.isChecked || (
            binding.checkboxOthers.isChecked && !binding.editTextOthers.text.isBlank()
        )
    }

    //endregion

    // region: Set Listener

    fun setOnSubmitReportListener(listener: OnSendReportListener) {
        // Replaces any earlier listener; only the latest one receives reports.
        mListener = listener
    }

    // endregion

    // region: Companion

    companion object {
        fun newInstance(): ReportReviewBottomSheet {
            // The arguments bundle is empty, since the sheet reads no arguments.
            val args = Bundle()
            val fragment = ReportReviewBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    // endregion

}
