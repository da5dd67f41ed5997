/*
 * Shows a bottom sheet where the user picks report reasons from checkboxes and can add free text
 * under the "others" option. setupView wires the listeners, and every checkbox or text change
 * re-runs checkButtonSendEnabled so the send button reflects the current choices. On send, the
 * checked labels are collected into a list and handed to the listener stored by
 * setOnSubmitReportListener.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetReportTunlistBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ReportTunListBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Set only through setOnSubmitReportListener; while it is null, pressing send builds the list
     * but delivers it nowhere.
     */
    private var mListener: OnSendReportListener? = null
    val binding by DialogFragmentViewBindingDelegate(BottomSheetReportTunlistBinding::bind)

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_report_tunlist

    override fun getTheme(): Int = R.style.ReportTunListBottomSheetDialog

    override fun initialize() {

    }

    override fun setupView() {
        binding.buttonSend.setOnClickListener {
            // Entries follow checkbox order, e.g. graphic and others checked with text "spam"
            // gives [graphic label, "<others label> spam"].
            val reportList: MutableList<String> = ArrayList()
            if (binding.checkboxNudityGraphic.isChecked) {
                reportList.add(binding.checkboxNudityGraphic.text.toString())
            }
            if (binding.checkboxInappropriateWord.isChecked) {
                reportList.add(binding.checkboxInappropriateWord.text.toString())
            }
            if (binding.checkboxOthers.isChecked) {
                val text = binding.editTextOthers.text
                // A checked "others" box with blank text adds nothing, which matches
                // checkButtonSendEnabled disabling send in that case.
                if (text != null && !text.isBlank()) {
                    reportList.add("${binding.checkboxOthers.text} ${binding.editTextOthers.text}")
                }
            }
            mListener?.onSubmitReport(reportList)
        }

        // Sets the initial button state before any change listener has fired.
        checkButtonSendEnabled()

        binding.checkboxNudityGraphic.setOnCheckedChangeListener { _, _ ->
            checkButtonSendEnabled()
        }

        binding.checkboxInappropriateWord.setOnCheckedChangeListener { _, _ ->
            checkButtonSendEnabled()
        }

        binding.checkboxOthers.setOnCheckedChangeListener { _, isChecked ->
            binding.editTextOthers.isEnabled = isChecked
            checkButtonSendEnabled()
        }

        binding.editTextOthers.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on every keystroke, so whitespace-only text keeps send disabled.
                checkButtonSendEnabled()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun checkButtonSendEnabled() {
        // Either fixed reason enables send; otherwise it needs "others" checked with non-blank
        // text, e.g. only others with "   " gives false.
        binding.buttonSend.isEnabled =
            if (binding.checkboxNudityGraphic.isChecked || binding.checkboxInappropriateWord.isChecked) true
            else {
                if (binding.checkboxOthers.isChecked) {
                    if (binding.editTextOthers.text.isBlank()) {
                        false
                    } else true
                } else false
            }
    }

    fun setOnSubmitReportListener(listener: OnSendReportListener) {
        mListener = listener
    }

    override fun bindListener() {

    }

    interface OnSendReportListener {
        fun onSubmitReport(reportList: List<String>)
    }

    companion object {
        /**
         * The argument bundle is empty, so the listener must be attached after creation.
         */
        fun newInstance(): ReportTunListBottomSheet {
            val args = Bundle()
            val fragment = ReportTunListBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
