/*
 * Shows a bottom sheet where the user types a social account entry for one widget type.
 * newInstance packs the type, title and initial text into the fragment arguments. setupView reads
 * them and fills the input field. A text watcher then keeps a preview line (type-specific prefix
 * plus the typed text), widgetDesc and the state of the profile link in step. The link opens the
 * matching profile through Util using widgetDesc. Save dismisses the sheet and passes the field's
 * current text to the WidgetListener given to setListener, or to nobody if none was set.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogSocialInputBottomSheetBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.Util

@StabilityInferred(parameters = 0)
class SocialInputBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "SocialInputBottomSheetDialogFragment"

        private const val KEY_SOCIAL_TYPE = "key_social_type"
        private const val KEY_SOCIAL_TITLE = "key_social_title"
        private const val KEY_SOCIAL_DESC = "key_social_desc"

        /**
         * The arguments bundle is attached before it is filled; because it is the same object, the
         * later puts still reach the fragment.
         */
        fun newInstance(type: Int, titleWidget: String?, desc: String?): SocialInputBottomSheetDialogFragment {
            val args = Bundle()
            val fragment = SocialInputBottomSheetDialogFragment()
            fragment.arguments = args
            args.putInt(KEY_SOCIAL_TYPE, type)
            args.putString(KEY_SOCIAL_TITLE, titleWidget)
            args.putString(KEY_SOCIAL_DESC, desc)
            return fragment
        }
    }

    private lateinit var binding: DialogSocialInputBottomSheetBinding

    // ----------- Params -------------
    private val widgetType: Int by lazy { (arguments?.getInt(KEY_SOCIAL_TYPE) ?: 6) }
    /**
     * Falls back to an empty title when the argument is absent.
     */
    private val widgetTitle: String by lazy { arguments?.getString(KEY_SOCIAL_TITLE) ?: "" }
    /**
     * Replaced by the argument in setupView and then by every edit, so the link always uses the
     * latest typed text.
     */
    private var widgetDesc: String? = ""
    // ----------- End of Params ------------------

    private var listener: WidgetListener? = null

    interface WidgetListener {
        fun save(desc: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet do not close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setupView and the link helpers read binding, so they must run after this; otherwise the
        // lateinit access throws.
        binding = DialogSocialInputBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_BottomSheetDialog
    }

    override fun setupView() {
        widgetDesc = (arguments?.getString(KEY_SOCIAL_DESC) ?: "")
        binding.textViewTitle.text = widgetTitle
        binding.textViewSuspect.text = getString(R.string.action_suspect)
        // The watcher is registered before setText further down, so the initial text also passes
        // through afterTextChanged and sets the preview and link state.
        binding.editTextDesc.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                binding.textViewDisplay.text = suggestUrl() + s.toString()

                widgetDesc = s.toString()
                // Drops characters up to and including space before the check. A field holding
                // only "  " therefore disables the link just like an empty one.
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    setDisableLinkToTextView()
                } else {
                    setEnableLinkToTextView()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        binding.editTextDesc.hint = getSocialHint(widgetType)
        binding.editTextDesc.setText(widgetDesc)
        // Places the cursor after the preset text. A null value puts it at position 0.
        binding.editTextDesc.setSelection(widgetDesc?.length ?: 0)

        binding.textViewDisplay.text = suggestUrl() + widgetDesc

        binding.buttonSave.setOnClickListener {
            // The text is read from the field at click time, after the sheet is dismissed.
            dismiss()
            listener?.save(binding.editTextDesc.text.toString())
        }

        // The link is hidden for type 6 and shown for every other type.
        binding.textViewSuspect.visibility = if (widgetType == 6) View.GONE else View.VISIBLE
        // Widget types: 2 = Facebook, 3 = Twitter, 4 = LINE, 5 = Instagram
        binding.textViewSuspect.setOnClickListener {
            // Types without a branch, including 6, do nothing when the link is clicked.
            when (widgetType) {
                4 -> {
                    Util.openLineToAddFriend(requireContext(), widgetDesc)
                }
                5 -> {
                    Util.openInstagramProfile(requireContext(), widgetDesc)
                }
                3 -> {
                    Util.openTwitterProfile(requireContext(), widgetDesc)
                }
                2 -> {
                    Util.openFacebookProfile(requireContext(), widgetDesc)
                }
            }
        }
    }

    override fun initialize() {
    }

    override val contentLayoutId: Int get() = com.melnevex.shared.models.R.layout.dialog_social_input_bottom_sheet

    override fun bindListener() {

    }

    /**
     * Unknown types get an empty hint.
     */
    private fun getSocialHint(widgetHint: Int): String {
        return when (widgetHint) {
            2 -> getString(R.string.sample_facebook)
            3 -> getString(R.string.sample_twitter)
            5 -> getString(R.string.sample_instagram)
            4 -> getString(R.string.sample_line)
            6 -> getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f140383)
            else -> ""
        }
    }

    /**
     * For types without a branch the prefix is empty, so the preview shows only the typed text.
     */
    private fun suggestUrl(): String {
        return when (widgetType) {
            2 -> getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f140324)
            3 -> getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f140c42)
            5 -> getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f1403ba)
            4 -> getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f1403e5)
            6 -> getString(R.string.social_input_bottom_sheet_dialog_fragment_string_7f1402c7)
            else -> ""
        }
    }

    /**
     * The gray color, disabled state and missing underline change together; while disabled, the
     * link ignores clicks.
     */
    private fun setDisableLinkToTextView() {
        binding.textViewSuspect.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextGray))
        binding.textViewSuspect.isEnabled = false
        binding.textViewSuspect.paint?.isUnderlineText = false
    }

    /**
     * Mirrors setDisableLinkToTextView, restoring the brown color, clicks and underline.
     */
    private fun setEnableLinkToTextView() {
        binding.textViewSuspect.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBrown))
        binding.textViewSuspect.isEnabled = true
        binding.textViewSuspect.paint?.isUnderlineText = true
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: WidgetListener) {
        this.listener = listener
    }
}
