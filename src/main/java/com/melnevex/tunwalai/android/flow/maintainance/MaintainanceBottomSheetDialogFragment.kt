/*
 * Shows a maintenance notice from a parcelled MaintenanceInfo argument in a bottom sheet with a
 * title, a scrollable description and an accept button. Create it through newInstance, because
 * onViewCreated throws when that argument is missing. After the first layout pass the sheet is
 * expanded and locked against dragging, and the description is capped when the sheet is very tall.
 * Tapping accept notifies the optional listener and then dismisses the sheet.
 */
package com.melnevex.tunwalai.android.flow.maintainance

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.content.res.Resources
import android.widget.FrameLayout

import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.maintenance.MaintenanceInfo
import com.melnevex.tunwalai.android.databinding.DialogMaintainanceModalSheetBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class MaintainanceBottomSheetDialogFragment : BottomSheetDialogFragment() {

    val binding by DialogFragmentViewBindingDelegate(DialogMaintainanceModalSheetBinding::bind)

    /**
     * Optional; when null, tapping accept only dismisses the sheet.
     */
    var listener: Listener? = null

    companion object {
        fun newInstance(data: MaintenanceInfo): MaintainanceBottomSheetDialogFragment {
            val fragment = MaintainanceBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARGS_INFO, data)
            fragment.arguments = bundle
            return fragment
        }

        private const val ARGS_INFO = "ARGS_INFO"
    }

    override fun getTheme(): Int {
        return R.style.SheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558969, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast when the fragment was not created through newInstance.
        val maintenance = arguments?.getParcelable<MaintenanceInfo>(ARGS_INFO)
            ?: throw IllegalStateException("required.")

        // Lets a description taller than its capped height scroll inside the text view.
        binding.textViewDescription.movementMethod = ScrollingMovementMethod()

        // Set Bottom Sheet State to Expanded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the resize and state change run only on the first layout, not
                // again on the re-layout that the height change below causes.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val d = dialog as BottomSheetDialog
                val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)

                bottomSheet ?: return

                // On a 2000-pixel-high screen, a sheet taller than 1400 pixels gets a
                // 1000-pixel-high description.
                if (bottomSheet.height > (Resources.getSystem().displayMetrics.heightPixels * 0.70).toInt()) {
                    val layoutParams = binding.textViewDescription.layoutParams
                    layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels / 2)
                    binding.textViewDescription.layoutParams = layoutParams
                }

                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The expanded sheet cannot be dragged down.
                behavior.isDraggable = false

            }
        })

        // widget
        binding.btnAccept.setOnClickListener {
            listener?.confirm()
            dismiss()
        }

        // data
        binding.titleMaintainHeader.text = maintenance.title ?: ""
        binding.textViewDescription.text = maintenance.description ?: ""
    }

    interface Listener {
        fun confirm()
    }
}
