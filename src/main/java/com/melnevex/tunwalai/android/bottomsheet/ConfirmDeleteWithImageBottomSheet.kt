/*
 * Shows a bottom sheet that asks the user to confirm a delete. The title, description and image
 * come from a ConfirmDeleteWithImageModel passed through the arguments bundle. The view is
 * inflated by hand in onCreateView, and onViewCreated then wires the buttons and fills the content
 * from the model.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetImageConfirmDeleteBinding

class ConfirmDeleteWithImageBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Set only through setListener and not stored in the arguments, so it is null after recreation
     * until it is set again.
     */
    private var listener: DeleteListener? = null

    val mModel: ConfirmDeleteWithImageModel? by lazy { arguments?.getParcelable(KEY_MODEL) }
    /**
     * Assigned in onCreateView; calling bindMessage before that throws because the property is
     * still uninitialized.
     */
    lateinit var binding: BottomSheetImageConfirmDeleteBinding


    fun setListener(listener: DeleteListener?) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetImageConfirmDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // Delete only notifies the listener and leaves the sheet open, so the listener side has to
        // dismiss it; with no listener the button does nothing.
        binding.btnDelete.setOnClickListener {
            listener?.delete()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // Without a model, the layout's own text and image stay unchanged.
        mModel?.let {
            bindMessage(
                title = it.title,
                desc = it.desc,
                img = it.img
            )
        }
    }

    /**
     * Public so a caller can replace the content after the view exists; img is passed to
     * setImageResource, so it must be a drawable resource id.
     */
    fun bindMessage(title: String, desc: String, img: Int) {
        binding.textViewTitle.text = title
        binding.textViewDesc.text = desc
        binding.imageView.setImageResource(img)
    }

    companion object {
        private const val KEY_MODEL = "KEY_MODEL"
        fun newInstance(model: ConfirmDeleteWithImageModel): ConfirmDeleteWithImageBottomSheet {
            val bottomSheet = ConfirmDeleteWithImageBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(KEY_MODEL, model)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    interface DeleteListener {
        fun delete()
    }
}
