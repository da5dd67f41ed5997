package com.melnevex.tunwalai.android.flow.writer

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetDeleteChapterBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class DeleteChapterBottomSheetDialog : BaseBottomSheetDialogFragment() {

    private val binding: BottomSheetDeleteChapterBinding by DialogFragmentViewBindingDelegate(
        BottomSheetDeleteChapterBinding::bind
    )

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_delete_chapter

    override fun initialize() {
    }

    /**
     * Plain field, not saved in arguments, so after the fragment is recreated it is null and
     * confirm only dismisses.
     */
    private var mCallback: (() -> Unit)? = null

    override fun setupView() {
        binding.buttonCancel.setOnClickListener { dismiss() }
        binding.buttonConfirm.setOnClickListener {
            // Runs the callback before dismissing, while the fragment is still attached.
            mCallback?.invoke()
            dismiss()
        }
    }

    override fun bindListener() {
    }

    /**
     * Call before showing; the latest callback replaces any earlier one.
     */
    fun setOnButtonConfirmClicked(callback: () -> Unit) {
        mCallback = callback
    }

    companion object {
        fun newInstance(): DeleteChapterBottomSheetDialog {
            return DeleteChapterBottomSheetDialog()
        }
    }

    override fun getTheme(): Int = R.style.RoundCornerBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }
}
