/*
 * Shows a full-screen dialog for editing a synopsis and reports the result through a suspend
 * callback instead of an activity result. newInstance stores the text and a type flag in the
 * arguments. setupView reads them, builds the toolbar menu, caps input at 500 characters when the
 * flag is true or 200 otherwise, and shows a live counter. Pressing save launches a coroutine that
 * waits for the registered listener's onSave and then dismisses, while the close icon dismisses
 * without calling it. The listener comes from setOnSaveSynopsisListener, not from the arguments.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.ActivityEditShortDescriptionBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import kotlinx.coroutines.launch

class EditSynopsisDialogFragment : BaseDialogFragment() {
    /**
     * The binding class matches the layout named by layoutResId, so this dialog reuses the short
     * description screen's views.
     */
    private val binding by DialogFragmentViewBindingDelegate(ActivityEditShortDescriptionBinding::bind)

    /**
     * A null synopsis passed to newInstance reads back here as an empty string.
     */
    private val mShortDescription by lazy { arguments?.getString("extra_short_description") ?: "" }

    val typeEbook by lazy { arguments?.getBoolean("type_synopsis") ?: false }

    private var menuSave: View? = null

    interface OnSaveSynopsisListener {
        /**
         * The save handler does not look at the returned value; the dialog dismisses once the call
         * returns.
         */
        suspend fun onSave(synopsis: String): Boolean?
    }

    private var mListener: OnSaveSynopsisListener? = null

    override val layoutResId: Int get() = R.layout.activity_edit_short_description

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the dialog window to resize when the keyboard appears rather than pan.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initialize() {}

    override val isFullScreenDialog: Boolean get() = true

    override fun setupView() {

        inflateMenu()

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_black)
        binding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorBlackDayNight))

        binding.editTextShortDescription.imeOptions = EditorInfo.IME_ACTION_DONE
        // For example, newInstance(text, true) allows 500 characters and shows "0/500" until the
        // preset text is applied.
        val lengthProfile = if (typeEbook) 500 else 200
        // Input filters also run on setText, so a preset synopsis longer than the limit is cut
        // down to it.
        binding.editTextShortDescription.filters = arrayOf(InputFilter.LengthFilter(lengthProfile))

        binding.editTextShortDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.textViewCount.text = "${s.toString().length}/$lengthProfile"
            }
        })

        binding.textViewCount.text = "0/$lengthProfile"
        // Setting the text runs the watcher, replacing the "0/" count with the preset's length.
        binding.editTextShortDescription.setText(mShortDescription)

    }

    private var mMenu: Menu? = null

    fun inflateMenu() {
        // The menu theme is applied to the toolbar's context before inflating, so the inflated
        // items use it.
        binding.toolbar.context.setTheme(R.style.ToolbarMenuTheme)
        binding.toolbar.inflateMenu(R.menu.menu_save)
        mMenu = binding.toolbar.menu
        menuSave = mMenu?.findItem(R.id.action_save)?.actionView
        mMenu?.findItem(R.id.action_save)?.setOnMenuItemClickListener {
            // onSave may suspend, so it runs in the fragment's lifecycle scope and dismiss waits
            // for it; with no listener set, the dialog dismisses at once.
            lifecycleScope.launch {
                mListener?.onSave(binding.editTextShortDescription.text.toString())
                dismiss()
            }
            // Returning true consumes the click.
            true
        }
    }

    override fun bindListener() {}

    fun setOnSaveSynopsisListener(listener: OnSaveSynopsisListener) {
        this.mListener = listener
    }

    companion object {
        fun newInstance(synopsis: String?, type: Boolean = false): EditSynopsisDialogFragment {
            return EditSynopsisDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_short_description", synopsis)
                    // type defaults to false, which gives the 200-character limit.
                    putBoolean("type_synopsis", type)
                }
            }
        }
    }
}
