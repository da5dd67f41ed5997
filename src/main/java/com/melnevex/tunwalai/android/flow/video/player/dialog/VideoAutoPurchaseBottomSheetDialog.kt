/*
 * A bottom sheet where the user switches automatic purchase on or off for the video player. The
 * activity-scoped VideoPlayerViewModel's autoPurchaseEnabled LiveData sets the switch, the label
 * and the ticket section. Toggling the switch only changes what is on screen. The save button
 * writes the switch state back to the view model when it differs, then closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.video.player.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogAutoPurchaseBinding
import com.melnevex.tunwalai.android.flow.video.VideoPlayerViewModel
import com.melnevex.tunwalai.android.kotlin.gone
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VideoAutoPurchaseBottomSheetDialog :
    BottomSheetDialogFragment() {
    /**
     * Shared with the hosting activity, so the saved setting reaches the player screen, not just
     * this dialog.
     */
    val activityViewModel: VideoPlayerViewModel by activityViewModel()
    lateinit var binding: DialogAutoPurchaseBinding

    companion object {
        fun newInstance(): VideoAutoPurchaseBottomSheetDialog {
            return VideoAutoPurchaseBottomSheetDialog()
        }
    }

    override fun getTheme(): Int {
        // Style resource id of the bottom sheet theme
        return R.style.BottomSheetDialogTheme_EdgeToEdge
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAutoPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission overwrites the switch, so an unsaved toggle is lost if the LiveData emits
        // again while the sheet is open.
        activityViewModel.autoPurchaseEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.switchAutoPurchase.isChecked = enabled

            if (enabled) {
                binding.tvSwitch.text = "เปิด"
                binding.layoutUseVideoTicket.visibility = View.VISIBLE
            } else {
                binding.tvSwitch.text = "ปิด"
                binding.layoutUseVideoTicket.visibility = View.GONE
            }
        }

        // Repeats the observer's label and visibility logic so the sheet reflects a toggle before
        // it is saved.
        binding.switchAutoPurchase.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.tvSwitch.text = "เปิด"
                binding.layoutUseVideoTicket.visibility = View.VISIBLE
            } else {
                binding.tvSwitch.text = "ปิด"
                binding.layoutUseVideoTicket.visibility = View.GONE
            }
        }

        binding.imvInfo.gone()

        binding.btnSave.setOnClickListener {
            val enabled = binding.switchAutoPurchase.isChecked
            // If the LiveData has no value yet, null differs from either switch state, so the
            // setting is always written.
            if (activityViewModel.autoPurchaseEnabled.value != enabled) {
                activityViewModel.setAutoPurchaseEnabled(enabled)
            }
            dismiss()
        }
    }
}
