/*
 * Bottom sheet that shows a title and an editable description of at most 50 characters, with a
 * live length counter. newInstance stores the title and description in the arguments, and the lazy
 * fields read them on first use. setupView fills the views and watches edits. Save either shows an
 * error sheet for empty text or hands the text to the listener set through setListener. A caller
 * can show an error with updateErrorMsg, and the next edit clears it. onCreateView must run before
 * any method that touches the binding.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogInputBottomSheetBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class InputBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {


    /**
     * Read once, on first access; a missing argument or a null passed to newInstance becomes an
     * empty string.
     */
    private val widgetTitle: String by lazy { arguments?.getString(KEY_WIDGET_TITLE) ?: "" }
    private val widgetDesc: String by lazy { arguments?.getString(KEY_WIDGET_DESC) ?: "" }

    /**
     * Assigned in onCreateView; touching it before then throws, because it is lateinit.
     */
    private lateinit var binding: DialogInputBottomSheetBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only taps outside the sheet are kept from dismissing it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun initialize() {

    }

    override fun bindListener() {

    }

    override fun setupView() {
        binding.textViewTitle.text = widgetTitle
        binding.editTextDesc.setText(widgetDesc)
        // Puts the cursor after the prefilled text.
        binding.editTextDesc.setSelection(widgetDesc.length)
        // The filter is added after setText, so it limits later typing and pasting but does not
        // trim a longer prefilled description.
        binding.editTextDesc.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        // Shows the counter for the prefilled text before any edit, for example "Hello" gives
        // 5/50.
        updateInputLength()
        binding.editTextDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("ResourceAsColor")
            override fun afterTextChanged(s: Editable?) {
                updateInputLength()
                // Any edit hides an error shown earlier by updateErrorMsg.
                binding.textViewErrorMsg.text = ""
                binding.textViewErrorMsg.gone()
            }

        })
        binding.buttonSave.setOnClickListener {

            // Empty text shows an error sheet and skips the listener; whitespace-only text passes
            // this check.
            if (binding.editTextDesc.text.isNullOrEmpty()) {
                ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.input_empty_error)).show(childFragmentManager)
            } else {
                // If setListener was never called, nothing happens, and the sheet is not dismissed
                // here in either case.
                listener?.save(binding.editTextDesc.text.toString())
            }
        }
    }

    /**
     * Lets the caller show an error, for example after save; it stays visible until the next text
     * change.
     */
    fun updateErrorMsg(msg: String) {
        binding.textViewErrorMsg.visible()
        binding.textViewErrorMsg.text = msg
    }

    fun updateInputLength() {
        // Both branches give the text length, so after twelve characters the counter reads 12/50.
        val length = if (binding.editTextDesc.text.toString().length > 0) binding.editTextDesc.text.toString().length else 0
        binding.textViewLength.text = "$length/${MAX_LENGTH}"
    }

    override val contentLayoutId: Int get() = R.layout.dialog_input_bottom_sheet

    /**
     * Not kept in the arguments, so it is lost when the system recreates the fragment and must be
     * set again.
     */
    private var listener: WidgetListener? = null
    fun setListener(l: WidgetListener) {
        listener = l
    }

    companion object {
        const val TAG = "InputBottomSheetDialogFragment"
        private const val MAX_LENGTH = 50
        private const val KEY_WIDGET_TITLE = "key_widget_title"
        private const val KEY_WIDGET_DESC = "key_widget_desc"
        /**
         * Either value may be null; the lazy fields turn null into an empty string.
         */
        fun newInstance(titleWidget: String?, desc: String?): InputBottomSheetDialogFragment {
            val bundle = Bundle()
            val fragment = InputBottomSheetDialogFragment()
            fragment.arguments = bundle
            bundle.putString(KEY_WIDGET_TITLE, titleWidget)
            bundle.putString(KEY_WIDGET_DESC, desc)
            return fragment
        }
    }

    interface WidgetListener {
        fun save(desc: String)
    }


}
