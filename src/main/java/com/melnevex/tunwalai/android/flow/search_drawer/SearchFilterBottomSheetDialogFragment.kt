/*
 * Shows a bottom sheet where the user sets two search filters, promotion display and AI content,
 * and reports the choice back. newInstance stores the starting values in the fragment arguments.
 * The lazy args reads them back, and onViewCreated copies them onto the switches. The AI switch
 * shows the inverse of the internal "allowed" flag, so the value is flipped on the way in and
 * again on the way out. Pressing confirm looks up a Delegate, passes it the switch states and
 * closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.search_drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogSearchFilterSettingBinding

class SearchFilterBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The keys written here must match the ones args reads; arguments are used so the values
         * survive the fragment being recreated.
         */
        fun newInstance(
            isPromotionEnabled: Boolean,
            isAiContentAllowedInternal: Boolean,
            promotionLabelResId: Int,
        ): SearchFilterBottomSheetDialogFragment {
            return SearchFilterBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_is_promotion_enabled", isPromotionEnabled)
                    // Internal value: true means AI allowed
                    putBoolean("arg_is_ai_content_allowed_internal", isAiContentAllowedInternal)
                    putInt("arg_promotion_label_res_id", promotionLabelResId)
                }
            }
        }
    }

    private data class Args(
        val isPromotionEnabled: Boolean,
        // Internal value: true means AI allowed
        val isAiContentAllowedInternal: Boolean,
        val promotionLabelResId: Int,
    )

    /**
     * Read on first use in onViewCreated. requireArguments throws if the fragment was built
     * without arguments; a missing label key falls back to the fixed resource id, and a missing
     * boolean key reads as false.
     */
    private val args: Args by lazy {
        Args(
            isPromotionEnabled = requireArguments().getBoolean("arg_is_promotion_enabled"),
            isAiContentAllowedInternal = requireArguments().getBoolean("arg_is_ai_content_allowed_internal"),
            promotionLabelResId = requireArguments().getInt(
                "arg_promotion_label_res_id",
                2132019145
            )
        )
    }

    interface Delegate {
        fun onConfirmSearchFilter(
            isPromotionEnabled: Boolean,
            // Internal value: true means AI allowed
            isAiContentAllowedInternal: Boolean,
        )
    }

    /**
     * Assigned in onCreateView, so updateAiSwitchLabel may only run after the view exists.
     */
    private lateinit var binding: DialogSearchFilterSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSearchFilterSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewPromotionLabel.setText(args.promotionLabelResId)
        binding.switchShowPromotion.isChecked = args.isPromotionEnabled

        // UI is "block" semantics, so invert internal allowed.
        binding.switchShowAiContentAllowed.isChecked = !args.isAiContentAllowedInternal
        // Called directly because the listener is attached only afterwards, so setting isChecked
        // above does not update the label.
        updateAiSwitchLabel(isBlockEnabled = binding.switchShowAiContentAllowed.isChecked)

        binding.switchShowAiContentAllowed.setOnCheckedChangeListener { _, isChecked ->
            updateAiSwitchLabel(isBlockEnabled = isChecked)
        }

        binding.buttonConfirm.setOnClickListener {
            // Checks the activity first, then the target fragment, then the parent fragment; if
            // none implements Delegate, the sheet still closes and nothing is reported.
            val delegate = (activity as? Delegate)
                ?: (targetFragment as? Delegate)
                ?: (parentFragment as? Delegate)

            // For example, a checked block switch is sent as isAiContentAllowedInternal = false.
            delegate?.onConfirmSearchFilter(
                isPromotionEnabled = binding.switchShowPromotion.isChecked,
                // Convert back to internal allowed
                isAiContentAllowedInternal = !binding.switchShowAiContentAllowed.isChecked,
            )
            dismiss()
        }
    }

    /**
     * A checked switch shows the block text; an unchecked one shows the approve text.
     */
    private fun updateAiSwitchLabel(isBlockEnabled: Boolean) {
        binding.textViewAiSwitchStatus.text = if (isBlockEnabled) {
            getString(R.string.txt_view_novel_ai_content_block)
        } else {
            getString(R.string.txt_approve)
        }
    }

}
