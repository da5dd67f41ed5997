/*
 * Shows a bottom sheet where the user picks a discount or a free promotion type, starting from a
 * type and a force-free flag that withCurrentFilter packs into the arguments. Once the view
 * exists, a one-shot layout listener expands the sheet. The radio group is then preset from the
 * input type, and a change listener reports the picked type to whichever Delegate the host
 * provides, then dismisses. If the arguments or the type cannot be read, the sheet dismisses
 * itself before any listener is attached.
 */
package com.melnevex.tunwalai.android.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogPromotionTypeBinding
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.PromotionType
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup

class PromotionTypeDialogFragment : BottomSheetDialogFragment() {

    interface Delegate {
        fun onSetPromotionType(type: PromotionType)
    }

    lateinit var binding: DialogPromotionTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPromotionTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogEmptyTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // The listener removes itself on its first call, so the expansion runs only once.
                // By then the dialog has laid out the material sheet container, whose behavior is
                // forced to expanded instead of its collapsed peek height.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val id = com.google.android.material.R.id.design_bottom_sheet
                // If the container is absent, the sheet keeps its default state.
                val bottomSheet = dialog.findViewById<FrameLayout>(id) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        val arg = arguments ?: run {
            dismiss()
            return
        }
        // API 33 has a typed getSerializable. Older versions use the untyped call with a safe
        // cast, so a value of the wrong type becomes null and, like a missing one, dismisses the
        // sheet.
        val input =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getSerializable(
                    "PROMOTION_TYPE",
                    PromotionType::class.java
                )
            } else {
                arg.getSerializable("PROMOTION_TYPE") as? PromotionType
            } ?: run {
                dismiss()
                return
            }

        val args = arguments ?: run {
            dismiss()
            return
        }

        // A missing key reads as false, so the discount option stays enabled.
        val isForceFreePromotion = args.getBoolean(FORCE_FREE_PROMOTION)

        // Any type other than DISCOUNT, including FREE, presets the free button.
        when (input) {
            PromotionType.DISCOUNT -> {
                binding.radioGroupPromotionType.check(R.id.radio_button_discount)
            }
            else -> {
                binding.radioGroupPromotionType.check(R.id.radio_button_free)
            }
        }
        binding.radioContainerDiscount.isEnabled = !isForceFreePromotion

        // Every checked id other than the discount button reports FREE, and each report closes the
        // sheet.
        binding.radioGroupPromotionType.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                if (checkedId == R.id.radio_button_discount) {
                    delegate?.onSetPromotionType(PromotionType.DISCOUNT)
                } else {
                    delegate?.onSetPromotionType(PromotionType.FREE)
                }
                dismiss()
            }
        })
    }

    /**
     * showNow commits synchronously, so a second call with the same tag made right after finds the
     * first fragment and returns without adding a duplicate. A null tag skips that check.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null) {
            super.showNow(manager, tag)
        } else {
            if (manager.findFragmentByTag(tag) != null) {
                return
            } else {
                super.showNow(manager, tag)
            }
        }
    }

    /**
     * Resolved on each access, in the order activity, target fragment, parent fragment, and the
     * first Delegate wins. With none, the ?. calls above report nothing, but the sheet still
     * dismisses.
     */
    private val delegate: Delegate?
        get() {
            var delegate: Delegate? = null
            if (activity is Delegate) {
                delegate = activity as Delegate?
            } else if (targetFragment is Delegate) {
                delegate = targetFragment as Delegate?
            } else if (parentFragment is Delegate) {
                delegate = parentFragment as Delegate?
            }
            return delegate
        }

    companion object {
        /**
         * The input travels in arguments rather than fields because the fragment framework keeps
         * arguments when it recreates the fragment. The literal key must match the one read in
         * onViewCreated.
         */
        fun withCurrentFilter(type: PromotionType, forceFreePromotion: Boolean): PromotionTypeDialogFragment {
            val fragment = PromotionTypeDialogFragment()

            val bundle = Bundle()
            bundle.putSerializable("PROMOTION_TYPE", type)
            bundle.putBoolean(FORCE_FREE_PROMOTION, forceFreePromotion)
            fragment.arguments = bundle

            return fragment
        }

        private const val FORCE_FREE_PROMOTION = "FORCE_FREE_PROMOTION"
    }
}
