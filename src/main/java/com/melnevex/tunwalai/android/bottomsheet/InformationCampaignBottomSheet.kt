/*
 * Shows an information bottom sheet with three description lines. In each line, the first
 * lowercase "c" is drawn as an inline icon. A confirm button simply dismisses the sheet. The
 * binding is created in onCreateView and used by initView from onViewCreated, so no view code can
 * run before inflation.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetInformationCampaignBinding

class InformationCampaignBottomSheet : BaseBottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.AppTheme_BottomDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetInformationCampaignBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to the container,
        // leaving the dialog to host the root.
        binding = BottomSheetInformationCampaignBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {

        binding.apply {

            buttonConfirm.setOnClickListener {
                dismiss()
            }

            // The same ImageSpan object is attached to all three strings below.
            val imageSpan = ImageSpan(requireContext(), R.drawable.ic_value, ImageSpan.ALIGN_CENTER)

            val string1: String = getString(R.string.singing_campaign_info_1)
            val spannableString1 = SpannableString(string1)
            // Each string resource must contain a lowercase c. For example, if the first one is at
            // index 4, the span covers 4 to 5 and replaces just that character.
            val index1: Int = spannableString1.indexOf("c")
            spannableString1.setSpan(imageSpan, index1, index1 + 1, 0)
            textViewDescription1.text = spannableString1


            val string2 = getString(R.string.singing_campaign_info_2)
            val spannableString2 = SpannableString(string2)
            val index2: Int = spannableString2.indexOf("c")
            spannableString2.setSpan(imageSpan, index2, index2 + 1, 0)
            textViewDescription2.text = spannableString2

            val string3: String = getString(R.string.singing_campaign_info_3)
            val spannableString3 = SpannableString(string3)
            val index3: Int = spannableString3.indexOf("c")
            spannableString3.setSpan(imageSpan, index3, index3 + 1, 0)
            textViewDescription3.text = spannableString3
        }
    }

    companion object {
        /**
         * The empty apply sets no arguments, since this sheet reads none.
         */
        fun newInstance(): InformationCampaignBottomSheet = InformationCampaignBottomSheet().apply {}
    }
}
