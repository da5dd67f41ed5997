/*
 * Shows a bottom sheet whose Accept button stays disabled until its checkbox is ticked. Ticking or
 * unticking the box calls actionButton, which switches both the enabled state and the tint. Accept
 * closes the sheet and then calls listener.accept(). The close icon and Cancel only close the
 * sheet. After the first layout the sheet is expanded, but it can still be dragged.
 */
package com.melnevex.tunwalai.android.flow.profile.dialog

import android.content.res.ColorStateList
import android.os.Bundle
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
import com.melnevex.tunwalai.android.databinding.DialogConfirmDeleteAccountBinding

@StabilityInferred(parameters = 0)
class DeleteAccountDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogConfirmDeleteAccountBinding
    /**
     * Optional: if it is unset, Accept just closes the sheet.
     */
    var listener: DeleteAccountListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogConfirmDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        // bottom sheet dialog style resource
        return R.style.SheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once after the first layout, when the dialog's sheet container can be found; it
        // then unregisters itself.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val d = dialog as BottomSheetDialog
                d.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                    val bottomSheetBehavior = BottomSheetBehavior.from(this)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } ?: return
            }

        })

        binding.run {
            imageViewClose.setOnClickListener {
                dismiss()
            }
            btnAccept.setOnClickListener {
                dismiss()
                // The sheet is dismissed first, so the callback runs with this sheet already
                // closing.
                listener?.accept()
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                actionButton(isChecked)
            }
        }

        // Sets the starting state to match the unticked checkbox: disabled, with the lighter tint.
        actionButton(false)
    }

    /**
     * The enabled flag and the tint are set together, so the button never looks active while it is
     * disabled. For example, true gives an enabled button with colorTunwalai700, and false gives a
     * disabled one with colorTunwalai400.
     */
    fun actionButton(status: Boolean) {
        binding.run {
            btnAccept.isEnabled = status
            btnAccept.backgroundTintList = ColorStateList.valueOf(resources.getColor(if (status) R.color.colorTunwalai700 else R.color.colorTunwalai400))
        }
    }

    interface DeleteAccountListener {
        fun accept()
    }

}
