/*
 * Shows a bottom-sheet confirmation dialog. Its title, description, button labels and optional
 * image are read from the fragment's argument Bundle, which newInstance fills. The lazy properties
 * read that Bundle on first use. setupView then hides the title and description when they are null
 * or empty, and decides from the stored drawable id whether to show the image. Both buttons call
 * their listener before dismissing, and a back press or outside touch reaches onCancel, which
 * calls the cancel listener. The listeners are held only in fields and are never written into the
 * Bundle.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetOptionDialogBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.isNullOrZero

class ConfirmOptionBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * A callback with no arguments, shared by the confirm outcome and the cancel outcome.
     */
    interface OnCallbackListener {
        fun callback()
    }

    /**
     * When this is null, cancel taps and system cancels still close the sheet but notify nothing.
     */
    var onCancelListener: OnCallbackListener? = null
    var onConfirmListener: OnCallbackListener? = null

    val binding: BottomSheetOptionDialogBinding by DialogFragmentViewBindingDelegate(BottomSheetOptionDialogBinding::bind)

    /**
     * Read once, on first access; if arguments is null, this yields null and the title is hidden.
     */
    private val mTitle by lazy { arguments?.getString(KEY_TITLE) }
    val mDescription by lazy { arguments?.getString(KEY_DESCRIPTION) }
    private val mButtonConfirmText by lazy { arguments?.getString(KEY_CONFIRM_TEXT) }
    private val mButtonCancelText by lazy { arguments?.getString(KEY_CANCEL_TEXT) }
    /**
     * The ?: 0 makes a missing Bundle and a missing image give the same value, 0, so this is never
     * null.
     */
    val drawableRes by lazy { arguments?.getInt(KEY_DRAWABLE_RES, 0) ?: 0 }

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_option_dialog
    override fun getTheme(): Int = R.style.AppTheme_BottomDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Set here so that every dialog this fragment creates gets the flag before it is shown.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun initialize() {

    }

    override fun setupView() {
        binding.apply {
            buttonConfirm.setOnClickListener {
                onConfirmListener?.callback()
                // The listener runs before dismiss, so it still sees the fragment attached.
                dismiss()
            }
            buttonCancel.setOnClickListener {
                onCancelListener?.callback()
                dismiss()
            }
            // An empty string counts as absent, so a title of "" hides the view rather than
            // showing a blank line.
            if (mTitle.isNullOrEmpty().not()) {
                textViewTitle.visible()
                textViewTitle.text = mTitle
            } else textViewTitle.gone()
            if (mDescription.isNullOrEmpty().not()) {
                textViewDescription.visible()
                textViewDescription.text = mDescription
            } else textViewDescription.gone()
            // newInstance stores 0 when no drawable is given, and this check on that stored id
            // decides whether the image view shows.
            if (drawableRes.isNullOrZero()) imageView.gone() else {
                imageView.visible()
                imageView.setImageResource(drawableRes)
            }
            // A null label leaves the text defined in the layout in place.
            mButtonConfirmText?.apply { buttonConfirm.text = this }
            mButtonCancelText?.apply { buttonCancel.text = this }
        }
    }

    override fun bindListener() {
    }

    /**
     * dismiss() from the buttons does not route through onCancel, so the cancel button notifies
     * its listener once, not twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.callback()
    }

    fun setListener(confirmListener: OnCallbackListener?, cancelListener: OnCallbackListener?) {
        this.onConfirmListener = confirmListener
        this.onCancelListener = cancelListener
    }

    /**
     * The fixed TAG means every sheet of this type is added under the same tag.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }

    companion object {
        private const val TAG = "ConfirmOptionBottomSheet"
        private const val KEY_TITLE = "key_title"
        private const val KEY_DESCRIPTION = "key_description"
        private const val KEY_CONFIRM_TEXT = "key_confirm_text"
        private const val KEY_CANCEL_TEXT = "KEY_CANCEL_TEXT"
        private const val KEY_DRAWABLE_RES = "KEY_DRAWABLE_RES"

        /**
         * This overload has no image parameter, so it forwards null as the drawable, which is
         * stored as 0 and hides the image.
         */
        fun newInstance(
            title: String? = null,
            description: String? = null,
            buttonConfirmText: String? = null,
            buttonCancelText: String? = null,
            confirmListener: OnCallbackListener? = null,
            cancelListener: OnCallbackListener? = null
        ): ConfirmOptionBottomSheet = newInstance(
            title,
            null,
            description,
            buttonConfirmText,
            buttonCancelText,
            confirmListener,
            cancelListener
        )

        fun newInstance(
            title: String? = null,
            @DrawableRes drawableRes: Int? = null,
            description: String? = null,
            buttonConfirmText: String? = null,
            buttonCancelText: String? = null,
            confirmListener: OnCallbackListener? = null,
            cancelListener: OnCallbackListener? = null
        ) = ConfirmOptionBottomSheet().apply {
            // Every key is written even when its value is null, so the lazy reads return null
            // rather than stale data.
            this.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_DESCRIPTION, description)
                putString(KEY_CONFIRM_TEXT, buttonConfirmText)
                putString(KEY_CANCEL_TEXT, buttonCancelText)
                // A null drawable becomes 0, the value that setupView treats as having no image.
                putInt(KEY_DRAWABLE_RES, drawableRes ?: 0)
            }
            // Listeners are assigned straight to the new instance, because a Bundle cannot carry
            // them.
            setListener(confirmListener, cancelListener)
        }
    }
}
