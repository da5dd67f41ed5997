/*
 * Second step of the confirmation: a bottom sheet with a text field that the user must fill in.
 * Accept is enabled only while the field has text. Pressing Accept compares the text to a fixed
 * phrase: a match calls listener.delete(), and a mismatch shows an error. The listener comes in
 * through the constructor, and without one the sheet closes at once. The sheet is expanded and
 * locked against dragging once it has been laid out.
 */
package com.melnevex.tunwalai.android.flow.profile.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.DialogTextfieldDaBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

/**
 * The default gives the empty constructor the system needs to recreate the sheet; a recreated
 * sheet has no listener, so it closes.
 */
@StabilityInferred(parameters = 0)
class TextFieldDADialogFragment(
    private val listener: ConfirmDADialogFragment.ConfirmDAListener? = null
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated and the handlers that use it.
     */
    private lateinit var binding: DialogTextfieldDaBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTextfieldDaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        // bottom sheet dialog style resource
        return R.style.SheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // delete() is the only way the sheet can act, so a sheet created without a listener has
        // nothing to do.
        if (listener == null) {
            dismiss()
            return
        }

        // Waits for layout so that the dialog's sheet container exists, then removes itself so it
        // runs only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val d = dialog as BottomSheetDialog
                d.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                    val bottomSheetBehavior = BottomSheetBehavior.from(this)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Stops a swipe from closing the sheet; only Cancel closes it.
                    bottomSheetBehavior.isDraggable = false
                } ?: return
            }

        })

        // The field starts empty, so Accept starts disabled and the field uses the gray tint.
        actionControl(false)

        binding.run {
            btnAccept.setOnClickListener {
                checkTxtConfirm()
            }

            btnCancel.setOnClickListener {
                dismiss()
            }

            edittextConfirm.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Every edit sets the state again from the current length. For example,
                    // deleting the last character calls actionControl(false) and disables Accept.
                    actionControl(s.isNotEmpty())
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }
    }

    /**
     * One flag drives three settings: the field's tint (colorTunwalai700 or colorGray400), the
     * button's enabled state, and the button's tint (colorTunwalai700 or colorTunwalai400). It
     * does not change textViewError.
     */
    fun actionControl(status: Boolean) {
        binding.run {
            edittextConfirm.backgroundTintList = ColorStateList.valueOf(resources.getColor(if (status) R.color.colorTunwalai700 else R.color.colorGray400))
            btnAccept.isEnabled = status
            btnAccept.backgroundTintList = ColorStateList.valueOf(resources.getColor(if (status) R.color.colorTunwalai700 else R.color.colorTunwalai400))
        }
    }


    /**
     * Runs only from Accept, which can be pressed only while the field has text.
     */
    fun checkTxtConfirm() {
        binding.apply {
            val text = edittextConfirm.text.toString()
            // An exact string match, so extra spaces or any other difference count as a mismatch.
            if (text == "ยืนยันการลบบัญชี") {
                textViewError.gone()
                // This sheet is not dismissed here, so it stays open after delete() is called.
                listener?.delete()
            } else {
                // The error text stays visible until a matching submit. The next keystroke calls
                // actionControl, which puts the field tint back to colorTunwalai700 but does not
                // hide the error.
                textViewError.visible()
                // error color resource
                edittextConfirm.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.color_account_delete))
            }
        }
    }

}
