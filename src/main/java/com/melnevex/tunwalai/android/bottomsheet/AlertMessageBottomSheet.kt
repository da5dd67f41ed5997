/*
 * Shows a bottom sheet with a title, a description and two buttons, whose text comes from an
 * AlertMessageModel. The model is placed in the fragment arguments by newInstance and read lazily
 * once the view is built. The clicks are passed to a host-set Listener. The buttons do not close
 * the sheet themselves, so the listener decides whether to dismiss.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.AlertMessageBottomSheetBinding
import com.melnevex.tunwalai.android.kotlin.gone

@StabilityInferred(parameters = 0)
class AlertMessageBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        private const val KEY_ALERT_MESSAGE_MODEL = "KEY_ALERT_MESSAGE_MODEL"

        /**
         * Keeping the model in arguments rather than a field lets the fragment framework restore
         * it when the fragment is recreated.
         */
        fun newInstance(data: AlertMessageModel) =
            AlertMessageBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ALERT_MESSAGE_MODEL, data)
                }
            }
    }

    var listener: Listener? = null

    lateinit var binding: AlertMessageBottomSheetBinding

    /**
     * Null when the sheet was built without newInstance; then initView leaves the layout's own
     * texts in place.
     */
    val alertMessageModel: AlertMessageModel? by lazy { arguments?.getParcelable(KEY_ALERT_MESSAGE_MODEL) }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AlertMessageBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        // Neither button calls dismiss(), so with no listener a tap does nothing.
        binding.buttonCancel.setOnClickListener {
            listener?.cnButton()
        }

        binding.buttonAccept.setOnClickListener {
            listener?.acButton()
        }

        // bind value
        alertMessageModel?.run {
            // run makes the model the receiver, so these names are its four fields.
            bindMessageNoImage(headerTitle, descTitle, cancelText, acceptText)
        }
    }

    /**
     * Always hides the image view; a null argument sets that view's text to empty.
     */
    fun bindMessageNoImage(
        headerTitle: String?,
        descTitle: String?,
        cancelText: String?,
        acceptText: String?
    ) {
        binding.imageView.gone()
        binding.textViewTitle.text = headerTitle
        binding.textViewDescription.text = descTitle

        binding.buttonCancel.text = cancelText
        binding.buttonAccept.text = acceptText
    }

    interface Listener {
        fun cnButton()
        fun acButton()
    }
}
