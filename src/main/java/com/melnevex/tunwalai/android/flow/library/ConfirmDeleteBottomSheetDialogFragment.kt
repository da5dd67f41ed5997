/*
 * Asks the user to confirm a deletion in a bottom sheet. The caller sets the message with
 * setMessage and assigns listener before the view is created. onViewCreated then shows the text
 * and forces the sheet fully expanded after its first layout. Delete calls the listener and then
 * dismisses the sheet, while Cancel only dismisses it.
 */
package com.melnevex.tunwalai.android.flow.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogLibraryConfirmDeleteBinding

class ConfirmDeleteBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read only once, in onViewCreated, so setMessage must run before the view exists. If it is
     * never called, the default "-" is shown.
     */
    private var textMessage: String = "-"
    private var textTitle: String = ""

    lateinit var binding: DialogLibraryConfirmDeleteBinding
    var listener: Listener? = null

    fun setMessage(text: String) {
        this.textMessage = text
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLibraryConfirmDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the sheet is expanded once, on the first
                // layout pass. By then the dialog's sheet container has been created.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                // If the sheet container cannot be found, the method returns and the sheet keeps
                // its default state.
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

            }
        })

        binding.btnCancel.setOnClickListener {
            this@ConfirmDeleteBottomSheetDialogFragment.dismiss()
        }

        binding.btnDelete.setOnClickListener {
            // The listener is told before dismissal. If listener is null, Delete just closes the
            // sheet.
            listener?.confrimDelete()
            this@ConfirmDeleteBottomSheetDialogFragment.dismiss()
        }

        binding.txtDeleteDescription.text = textMessage
        // An empty textTitle falls back to a string resource, so a custom title only shows when it
        // is non-empty.
        binding.textViewEndStatus.text = if (textTitle.isEmpty()) requireContext().getString(2132018144) else textTitle
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    interface Listener {
        fun confrimDelete()
    }
}
