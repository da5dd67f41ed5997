package com.melnevex.tunwalai.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetDetailBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

/**
 * A bottom sheet that shows a title, a detail text and one confirm button. Confirm calls the
 * listener and then closes the sheet.
 */
class DetailBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private val binding: BottomSheetDetailBinding by DialogFragmentViewBindingDelegate(BottomSheetDetailBinding::bind)

    /**
     * Kept only in memory. After the fragment is recreated it is null, and confirm then just
     * dismisses.
     */
    private var mListener: OnButtonConfirmClickListener? = null

    private val title: String by lazy {
        arguments?.getString(KEY_TITLE).orEmpty()
    }

    private val detail: String by lazy {
        arguments?.getString(KEY_DETAIL).orEmpty()
    }

    interface OnButtonConfirmClickListener {
        fun onClick()
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_detail

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return bottomSheetDialog
    }

    override fun initialize() {
    }

    override fun setupView() {
        binding.apply {
            textViewTitle.text = title
            textViewDescription.text = detail
            buttonConfirm.setOnClickListener {
                // The listener runs before dismissal.
                mListener?.onClick()
                dismiss()
            }
        }
    }

    override fun bindListener() {
    }

    fun setOnButtonConfirmClickListener(buttonConfirmClickListener: OnButtonConfirmClickListener?) {
        this.mListener = buttonConfirmClickListener
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_DETAIL = "key_detail"

        fun newInstance(title: String, detail: String): DetailBottomSheetDialogFragment {
            return DetailBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_DETAIL, detail)
                }
            }
        }
    }
}
