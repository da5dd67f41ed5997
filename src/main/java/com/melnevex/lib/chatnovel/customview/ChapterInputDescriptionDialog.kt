/*
 * Hosts a full-screen dialog fragment where a chapter description of up to 300 characters is
 * typed, with a live "n/300" counter. Text given through setText is held in a field until the view
 * exists, then initValue loads it into the input. The send button hands the current text to the
 * registered OnDescriptionPass listener. Both the send and close buttons dismiss the dialog.
 */
package com.melnevex.lib.chatnovel.customview

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.ChapterInputDescriotionDialogBinding
import com.melnevex.lib.chatnovel.fragments.BaseFragment

class ChapterInputDescriptionDialog : BaseFragment() {

    private var binding: ChapterInputDescriotionDialogBinding? = null
    interface OnDescriptionPass {
        fun onDesPass(description: String)
    }

    /**
     * Holds text set before the view exists; initValue copies it into the input once the binding
     * is inflated.
     */
    private var tempText: String? = null

    private var mDesPass: OnDescriptionPass? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChapterInputDescriotionDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    fun setText(text: String) {
        tempText = text
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The watcher is registered before initValue calls setText, so preset text also updates
        // the counter (e.g. a 12-character preset shows "12/300").
        binding?.textViewChapterDescription?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding?.txtHintCharacterCount?.setText("${binding?.textViewChapterDescription
                        ?.text?.length ?: 0}/300")
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // The text is passed only when a listener has been registered, but the dialog dismisses
        // either way; empty input is passed as "".
        binding?.buttonSend?.setOnClickListener {
            mDesPass?.let {
                val text = binding?.textViewChapterDescription?.text?.toString() ?: ""
                it.onDesPass(text)
            }
            dismiss()
        }
        binding?.imageViewClose?.setOnClickListener {
            dismiss()
        }
        setLimit()
    }

    /**
     * The 300 here matches the "/300" shown by the counter; changing one means changing both.
     */
    fun setLimit() {
        binding?.textViewChapterDescription?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(300)
        )
    }

    override fun getStyle(): Int {
        return R.style.DialogTheme
    }

    override fun getAnimation(): Int {
        return R.style.MyDialogSlideAnimation
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun initValue() {
        binding?.textViewChapterDescription?.setText(tempText)
        // Places the cursor after the preset text; a null preset gives position 0.
        binding?.textViewChapterDescription?.setSelection(tempText?.length ?: 0)
    }

    fun setOnDescriptionPass(mDesPass: OnDescriptionPass) {
        this.mDesPass = mDesPass
    }

}
