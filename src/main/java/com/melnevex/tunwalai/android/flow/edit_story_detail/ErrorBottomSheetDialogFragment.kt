/*
 * Shows a bottom sheet with an error title, an error description and one confirm button. The user
 * cannot cancel it. Title and description are read from the arguments set by newInstance; if
 * either is missing or null, a caution title resource or "-" is used instead. A caller may
 * register an OnButtonConfirmClickListener and then calls show. Pressing confirm runs the listener
 * first and then dismisses the sheet.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetErrorBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ErrorBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private val binding: BottomSheetErrorBinding by DialogFragmentViewBindingDelegate(BottomSheetErrorBinding::bind)

    /**
     * The listener lives only in this field, not in the arguments, so a fragment recreated by the
     * system has no listener until one is set again.
     */
    private var mListener : OnButtonConfirmClickListener? = null
    /**
     * putString with a null title stores null, so newInstance(message = "Oops") gets the caution
     * title resource here.
     */
    private val errorTitle: String by lazy {
            arguments?.getString(KEY_ERROR_TITLE) ?: getString(R.string.caution_dialog_title)
    }

    private val errorDescription: String by lazy {
        arguments?.getString(KEY_ERROR_DESCRIPTION) ?: "-"
    }

    interface OnButtonConfirmClickListener {
        fun onClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside cannot close the sheet, so in this code only the confirm
        // button dismisses it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return bottomSheetDialog
    }

    override fun initialize() {

    }

    override fun setupView() {
        binding.apply {
            textViewTitle.text = errorTitle
            textViewDescription.text = errorDescription
            // The listener is optional; dismiss runs whether or not one is set.
            buttonConfirm.setOnClickListener {
                mListener?.onClick()
                dismiss()
            }
        }
    }

    override fun bindListener() {
    }

    fun show(manager: FragmentManager) {
        // A fixed tag is used, so every instance is added under the same tag.
        super.show(manager, "ErrorBottomSheetDialogFragment")
    }

    fun setOnButtonConfirmClickListener(buttonConfirmClickListener: OnButtonConfirmClickListener?) {
        this.mListener = buttonConfirmClickListener
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override val contentLayoutId: Int
        get() = R.layout.bottom_sheet_error

    companion object {
        private const val KEY_ERROR_TITLE = "key_error_title"
        private const val KEY_ERROR_DESCRIPTION = "key_error_description"

        /**
         * The message (shown as the description) has no default, so callers must pass it, even
         * when it is null.
         */
        fun newInstance(title: String? = null, message: String?): ErrorBottomSheetDialogFragment {
            return ErrorBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ERROR_TITLE, title)
                    putString(KEY_ERROR_DESCRIPTION, message)
                }
            }
        }

    }

}
