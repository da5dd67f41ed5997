/*
 * Lets the user enter an ebook link or ID in a full-screen dialog, checks it, and hands the
 * updated ID list to a registered listener. Typing or pasting goes through a text watcher that
 * reduces pasted URLs to their last path segment, updates a preview link and turns the save button
 * on or off. Save first rejects an ID already in the list, then queries the ebook by ID and
 * appends it only if the response has no errors. Register the listener with setOnEventListener
 * before save is pressed, or accepted IDs reach no one.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.DialogFragmentPintoDataBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import org.json.JSONObject

class PintoDataDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DialogFragmentPintoDataBinding

    private val resId: String by lazy { arguments?.getString("resId") ?: "" }
    /**
     * Read from the arguments once, on first access; later additions change only this list, not
     * the argument bundle.
     */
    val pintoIds: ArrayList<String> by lazy { arguments?.getStringArrayList("pintoIds") ?: ArrayList() }

    private var listener: PintoDialogListener? = null
    /**
     * Set when a paste is reduced to an ID and cleared by the next afterTextChanged, so only that
     * one callback uses it.
     */
    private var linkUrlEdited: String = ""

    override val layoutResId: Int get() = 2131558958

    override fun setupView() {

    }

    override fun initialize() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentPintoDataBinding.inflate(layoutInflater)
        return binding.root
    }

    override val isFullScreenDialog: Boolean get() = true

    override fun bindListener() {
        binding.imageViewClose.setOnClickListener {
            dismiss()
        }
        binding.textViewSave.setOnClickListener {
            if (binding.editText.text.isNotEmpty()) {
                checkLinkRepeat()
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > 2) {
                    // In process of typing...
                    val str = s?.toString() ?: ""
                    val path = Uri.parse(str).path
                    linkUrlEdited = path?.split('/')?.last() ?: ""
                    // The watcher is detached during setText so that replacing the text does not
                    // call it again.
                    binding.editText.removeTextChangedListener(this)
                    binding.editText.setText(linkUrlEdited)
                    binding.editText.addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Uses the stored ID when one was just set, so the preview shows the trimmed
                // value, not the raw paste.
                if (linkUrlEdited.isNotEmpty()) {
                    binding.textViewExampleLink.text = "https://store.example/ebooks/${linkUrlEdited}"
                    linkUrlEdited = ""
                } else {
                    binding.textViewExampleLink.text = "https://store.example/ebooks/${s?.toString() ?: ""}"
                }

                // validate button save
                if (binding.editText.text.isNotEmpty()) {
                    binding.textViewSave.apply {
                        isEnabled = true
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTunwalai700))
                    }
                } else {
                    binding.textViewSave.apply {
                        isEnabled = false
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTunwalai400))
                    }
                }
                // Keeps the cursor at the end after the text was replaced.
                binding.editText.setSelection(binding.editText.text.length)
            }
        })
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                binding.editText.clearFocus()
            }
            // Returning false for Done lets the default Done handling run as well; any other
            // action is reported as handled.
            return@setOnEditorActionListener actionId != EditorInfo.IME_ACTION_DONE
        }
        binding.editText.apply {
            // Disables save at start when the field is empty, since the watcher only runs after
            // the first change.
            if (this.text.isNullOrEmpty()) {
                binding.textViewSave.apply {
                    isEnabled = false
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTunwalai400))
                }
            }
        }
    }

    private fun hideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun checkLinkPinto() {
        val queryStr = "query (\$ebookId: ID!) { ebook(ebookId: \$ebookId) { _id title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } }}"
        // The whole field text is sent as the ebookId variable, so it must already be the bare ID.
        val variablesStr = JSONObject().put("ebookId", binding.editText.text.toString()).toString()
        val dataModal = DataModal(queryStr, variablesStr)
        PintoCrossSaleApi.getApiService().pathQuerySingle(dataModal)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { result ->
                if (!isAdded) return@ResultSingleObserver
                // Returns early when the fragment is no longer added, so getString and binding are
                // not used after it is detached.
                result.onSuccess { pintoDetail ->
                    // ถ้ามี Error support เพราะว่า Link Pinto ไม่ถูกต้อง
                    if (!pintoDetail.errors.isNullOrEmpty()) {
                        showErrorDialog(
                            getString(2132019313),
                            getString(2132019600)
                        )
                    } else {
                        // Mutates the shared list and passes that same instance to the listener.
                        pintoIds.add(binding.editText.text.toString())
                        listener?.onUpdatePintoIds(pintoIds)
                    }
                }
                result.onFailure { throwable ->
                    showErrorDialog(
                        getString(2132019313),
                        throwable.message ?: ""
                    )
                }
            })
    }

    /**
     * Entry point for save; it must run before checkLinkPinto so duplicates are rejected before
     * any request is made.
     */
    fun checkLinkRepeat() {
        val linkInput = binding.editText.text.toString()
        var linkRepeat: String? = null

        pintoIds.forEach {
            if (it == linkInput) {
                linkRepeat = it
                // return@forEach only ends the current lambda call, so the scan goes on. Every
                // match equals linkInput, so the result is the same.
                return@forEach
            }
        }

        // An empty input never counts as a repeat here; save already requires non-empty text.
        if (linkRepeat?.isNotEmpty() == true) {
            showErrorDialog(
                getString(2132019313),
                "รายการลิงก์ซ้ำ"
            )
            return
        }
        checkLinkPinto()
    }


    /**
     * Shown on the child fragment manager, so the sheet belongs to this dialog.
     */
    private fun showErrorDialog(title: String? = null, description: String, listener: DialogInterface.OnDismissListener? = null) {
        ErrorBottomSheetDialogFragment
            .newInstance(title, description)
            .apply {
                setOnDismissListener(listener)
            }
            .show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    // region : interface
    interface PintoDialogListener {
        fun onUpdatePintoIds(pintoIds: List<String>)
    }

    fun setOnEventListener(listener: PintoDialogListener) {
        this.listener = listener
    }
    // endregion

    companion object {

        fun newInstance(resId: String, pintoIds: List<String>): PintoDataDialogFragment {
            return PintoDataDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("resId", resId)
                    // The list is copied into an ArrayList because the bundle stores string lists
                    // as ArrayList.
                    putStringArrayList("pintoIds", ArrayList(pintoIds))
                }
            }
        }
    }

}
