/*
 * Shows a bottom sheet with Cancel and Accept buttons and no other behaviour. Accept opens a
 * TextFieldDADialogFragment through the fragment manager passed to the constructor, and hands it
 * this sheet's listener. Callers must set listener before the view is created, or the sheet closes
 * at once. After the first layout, the sheet is forced fully expanded and locked against dragging.
 */
package com.melnevex.tunwalai.android.flow.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogConfirmDaBinding

/**
 * The default gives the empty constructor the system needs to recreate the sheet; a recreated
 * sheet has neither the fragment manager nor the listener, so it closes.
 */
@StabilityInferred(parameters = 0)
class ConfirmDADialogFragment(
    private val fm: FragmentManager? = null
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before that callback.
     */
    private lateinit var binding: DialogConfirmDaBinding
    /**
     * Read once in onViewCreated and then passed on to the next sheet; this sheet never calls it
     * itself.
     */
    var listener: ConfirmDAListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogConfirmDaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        // bottom sheet dialog style resource
        return R.style.SheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both are needed by the Accept handler below, so a sheet without them would offer a
        // button that cannot work.
        if (fm == null || listener == null) {
            dismiss()
            return
        }

        // The dialog's sheet container is only ready after layout; the listener removes itself so
        // the expansion runs only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val d = dialog as BottomSheetDialog
                d.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                    val bottomSheetBehavior = BottomSheetBehavior.from(this)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With dragging off, a swipe cannot close the sheet, so only the buttons end
                    // it.
                    bottomSheetBehavior.isDraggable = false
                } ?: return
            }

        })

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnAccept.setOnClickListener {
            // This sheet stays open underneath, and each tap shows a new text-field sheet.
            TextFieldDADialogFragment(listener).show(fm, "TextFieldDADialog")
        }
    }

    interface ConfirmDAListener {
        fun delete()
    }
}
