/*
 * Lets the user switch an automatic purchase mode on or off and, while it is on, tick coin and key
 * options, then hands the choices back to the host. newInstance puts a story id and an optional
 * starting model into the arguments. onViewCreated wires the controls, then preloads them from
 * that model through bindData. Confirm dismisses the sheet and passes the switch and both checkbox
 * states to the listener's save, and the info icon calls infoDialog. The listener is a public
 * field the caller sets, and while it is null both events are ignored.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetAutoPurchaseBinding
import com.melnevex.tunwalai.android.ui.CustomProgressDialog

@SuppressLint("UseSwitchCompatOrMaterialCode")
@StabilityInferred(parameters = 0)
class AutoPurchaseBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Callbacks to the host. save receives the switch and checkbox states as they are at the
     * moment Confirm is tapped.
     */
    interface Listener {
        fun infoDialog()

        fun save(
            mode: Boolean,
            isCoin: Boolean,
            isKey: Boolean,
        )
    }

    /**
     * Assigned in onCreateView, so calling bindData before the view exists throws.
     */
    private lateinit var binding: BottomSheetAutoPurchaseBinding

    private val loading: CustomProgressDialog by lazy {
        CustomProgressDialog(requireContext())
    }

    var listener: Listener? = null

    private val storyId: String? by lazy {
        arguments?.getString(KEY_STORY_ID)
    }

    /**
     * Null when newInstance received a null model. The controls then keep their layout defaults.
     */
    val mModel: AutoPurchaseBottomSheetModel? by lazy {
        arguments?.getParcelable(KEY_MODEL)
    }

    companion object {
        private const val KEY_STORY_ID = "storyId"
        private const val KEY_MODEL = "KEY_MODEL"
        fun newInstance(
            storyId: String,
            autoPurchaseBottomSheetModel: AutoPurchaseBottomSheetModel?
        ) = AutoPurchaseBottomSheet().also {
            val bundle = Bundle()
            bundle.putString(KEY_STORY_ID, storyId)
            bundle.putParcelable(KEY_MODEL, autoPurchaseBottomSheetModel)
            it.arguments = bundle
        }
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_Dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetAutoPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        with(binding) {
            buttonConfirm.setOnClickListener {
                dismiss()
                // Both checkbox states are sent even when the switch is off, whatever they happen
                // to hold.
                listener?.save(
                    switchMode.isChecked,
                    checkBoxCoin.isChecked,
                    checkBoxKey.isChecked
                )
            }

            // This runs only when the checked state actually changes. If bindData sets mode=false
            // on a switch that is already off, the label and the options group keep their layout
            // defaults. The listener is attached before bindData runs, so a preloaded true still
            // updates both.
            switchMode.setOnCheckedChangeListener { _, isChecked ->
                switchMode.text = if (isChecked) {
                    "\u0e40\u0e1b\u0e34\u0e14"
                } else {
                    "\u0e1b\u0e34\u0e14"
                }
                groupOptions.isVisible = isChecked
            }

            imvInfo.setOnClickListener {
                listener?.infoDialog()
            }

            mModel?.let {
                bindData(
                    mode = it.isEnabled,
                    isCoin = it.isCoinEnabled,
                    isKey = it.isKeyEnabled,
                )
            }
        }
    }

    /**
     * Checkboxes are set only when mode is true. With mode=false, isCoin and isKey are ignored and
     * the boxes keep whatever state they had.
     */
    fun bindData(mode: Boolean, isCoin: Boolean, isKey: Boolean) {
        with(binding){
            switchMode.isChecked = mode
            if(mode) {
                checkBoxCoin.isChecked = isCoin
                checkBoxKey.isChecked = isKey
            }
        }
    }

}
