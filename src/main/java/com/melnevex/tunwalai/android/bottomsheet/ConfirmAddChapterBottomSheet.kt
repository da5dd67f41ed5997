/*
 * Shows a bottom sheet that asks the user to confirm a chapter action. It has an optional title,
 * optional button labels and a fixed description with coin icons placed inside the text. Callers
 * build it through newInstance, which stores the strings in the arguments bundle and the two
 * callbacks in fields, and then call show. setupView later reads the strings lazily from that
 * bundle to fill the layout. Each button runs its callback and dismisses the sheet, and a cancel
 * by back press or outside tap goes through onCancel, so the cancel callback runs on that path
 * too.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetMinChapterPriceBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ConfirmAddChapterBottomSheet : BaseBottomSheetDialogFragment() {

    //region ::interface::
    interface OnCallbackListener {
        fun callback()
    }
    //endregion

    //region ::variable::
    private var onConfirmListener: OnCallbackListener? = null
    /**
     * Both listeners are kept only in fields, not in the arguments, so a fragment recreated by the
     * system has none until setListener is called again.
     */
    private var onCancelListener: OnCallbackListener? = null
    private val binding by DialogFragmentViewBindingDelegate(BottomSheetMinChapterPriceBinding::bind)
    /**
     * Read once on first access; a missing arguments bundle or key gives null, which setupView
     * handles separately for each field.
     */
    private val mTitle by lazy { arguments?.getString(KEY_TITLE) }
    private val mDescription by lazy { arguments?.getString(KEY_DESCRIPTION) }
    private val mButtonConfirmText by lazy { arguments?.getString(KEY_CONFIRM_TEXT) }
    private val mButtonCancelText by lazy { arguments?.getString(KEY_CANCEL_TEXT) }
    //endregion

    //region ::lifeCycle::
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_BottomSheetDialog
    }

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_min_chapter_price
    //endregion

    //region ::initial components::
    override fun initialize() {

    }


    override fun setupView() {
        binding.buttonConfirm.setOnClickListener {
            onConfirmListener?.callback()
            dismiss()
        }
        // A dismiss() triggered by a button does not trigger onCancel, so on this path the cancel
        // callback runs exactly once.
        binding.buttonCancel.setOnClickListener {
            onCancelListener?.callback()
            dismiss()
        }

        // A null title and an empty title both hide the view, so passing "" behaves the same as
        // passing nothing.
        if (mTitle.isNullOrEmpty()) {
            binding.textViewTitle.gone()
        } else {
            binding.textViewTitle.visible()
            binding.textViewTitle.text = mTitle
        }
        // A null label leaves the button text defined in the layout in place.
        mButtonConfirmText?.let { binding.buttonConfirm.text = it }
        mButtonCancelText?.let { binding.buttonCancel.text = it }
        // Two separate ImageSpan objects are needed because setting the same span instance again
        // moves it rather than adding a second copy.
        val imageSpanSing = ImageSpan(requireContext(), R.drawable.ic_coin_30, ImageSpan.ALIGN_CENTER)
        val spannableString = SpannableString(getString(R.string.please_set_single_chapter_coin))
        // The first 's' in the resource string is covered by a coin icon, and the span spans
        // exactly that one character, from start to start + 1.
        val startSing: Int = spannableString.indexOf("s")
        spannableString.setSpan(imageSpanSing, startSing, startSing + 1, 0)

        val imageSpanSet = ImageSpan(requireContext(), R.drawable.ic_coin_30, ImageSpan.ALIGN_CENTER)
        // The same is done for the first 'c'. Both lookups are case-sensitive over the whole
        // string, so where the icons land depends on the localized text.
        val startSet: Int = spannableString.indexOf("c")
        spannableString.setSpan(imageSpanSet, startSet, startSet + 1, 0)

        binding.textViewDescription.text = spannableString
    }


    override fun bindListener() {
    }

    /**
     * The framework calls this for back presses and outside taps but not for dismiss(), so this is
     * the cancel path that bypasses the button handler.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.callback()
    }
    //endregion

    //region ::method::
    fun setListener(confirmListener: OnCallbackListener?, cancelListener: OnCallbackListener?) {
        this.onConfirmListener = confirmListener
        this.onCancelListener = cancelListener
    }

    fun show(fragmentManager: FragmentManager) {
        // The fixed TAG lets a FragmentManager look this sheet up by tag.
        super.show(fragmentManager, TAG)
    }
    //endregion

    //region ::companion object::
    companion object {
        private const val TAG = "ConfirmAddChapterBottomSheet"
        private const val KEY_TITLE = "key_title"
        private const val KEY_DESCRIPTION = "key_description"
        private const val KEY_CONFIRM_TEXT = "key_confirm_text"
        private const val KEY_CANCEL_TEXT = "KEY_CANCEL_TEXT"

        /**
         * Every parameter defaults to null, so newInstance() with no arguments gives a sheet with
         * a hidden title and the layout's button labels.
         */
        fun newInstance(
            title: String? = null,
            description: String? = null,
            buttonConfirmText: String? = null,
            buttonCancelText: String? = null,
            confirmListener: OnCallbackListener? = null,
            cancelListener: OnCallbackListener? = null
        ): ConfirmAddChapterBottomSheet {
            val bottomSheet = ConfirmAddChapterBottomSheet()
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_DESCRIPTION, description)
                putString(KEY_CONFIRM_TEXT, buttonConfirmText)
                putString(KEY_CANCEL_TEXT, buttonCancelText)
            }
            bottomSheet.arguments = bundle
            bottomSheet.setListener(confirmListener, cancelListener)
            return bottomSheet
        }
    }
    //endregion
}
