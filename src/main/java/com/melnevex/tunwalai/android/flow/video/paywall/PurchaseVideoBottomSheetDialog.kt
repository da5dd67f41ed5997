/*
 * A bottom sheet that lets a viewer unlock a video episode by paying with video tickets. Its
 * arguments carry the cover image and episode index, and episode detail arrives from the parent
 * fragment's player view model. Binding that detail fills the header, shows or hides the ticket
 * option, and wires the radio group and the unlock button. A checked ticket option stores its
 * code, and the unlock button sends that code to the shared purchase view model, whose result flow
 * dismisses the sheet on success or re-enables the button on error. A balance view model keeps the
 * ticket balance text current.
 */
package com.melnevex.tunwalai.android.flow.video.paywall

import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.BottomSheetUnlockVideoBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerFragmentViewModel
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PurchaseVideoBottomSheetDialog : BaseBottomSheetDialogFragment() {

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_unlock_video

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    val binding by DialogFragmentViewBindingDelegate(BottomSheetUnlockVideoBinding::bind)

    /**
     * Set only when the ticket option is checked; the unlock button sends no purchase while this
     * is null or blank.
     */
    private var purchasingCode: String? = null

    /**
     * Read once from the arguments. It is null if the sheet was not built through newInstance, and
     * then bindEpisodeDetail skips the cover, header and ticket option but still wires the
     * listeners.
     */
    val purchaseVideoParams: PurchaseVideoParams? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, PURCHASE_VIDEO_PARAMS, PurchaseVideoParams::class.java) }
    }

    /**
     * Owned by the parent fragment, so purchase results are shared with it; requireParentFragment
     * throws if the sheet has no parent fragment.
     */
    val viewModel by activityViewModel<PurchaseVideoViewModel>(ownerProducer = { requireParentFragment() })

    val fragmentViewModel by activityViewModel<VideoPlayerFragmentViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this sheet itself, created with true as its parameter.
     */
    private val balanceViewModel: BalanceViewModel by viewModel { parametersOf(true) }

    override fun initialize() {
    }

    override fun setupView() {
        binding.layoutTicketBalance.setOnClickListener {
            showTopUpVideoTicketDialog()
        }
    }

    override fun bindListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only Data states are bound, and each new one runs bindEpisodeDetail again, replacing
            // the earlier listeners.
            fragmentViewModel.episodeDetailModel
                .collect { uiState ->
                    if (uiState is UIState.Data) {
                        val episodeDetail = uiState.data
                        bindEpisodeDetail(episodeDetail)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchaseVideoFlow.collect { result ->

                when (result) {
                    // Nothing to do here, since the click handler has already disabled the unlock
                    // button.
                    Result.Loading -> {
                    }
                    is Result.Error -> {
                        // Lets the user retry after a failed purchase.
                        postEnablePurchase()
                    }
                    is Result.Success -> dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            balanceViewModel.balanceStateFlow
                .collect { state ->
                    binding.textViewTicketBalance.text = state?.videoTicketAmountText
                }
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "PurchaseVideoBottomSheetDialog")
    }

    fun showTopUpVideoTicketDialog() {
        // Uses childFragmentManager, so the store sheet is nested under this one.
        TopUpStoreBottomSheet.newInstance(1)
            .show(childFragmentManager, "TopUpStoreBottomSheet")
    }

    fun bindEpisodeDetail(
        data: EpisodeDetailModel
    ) {
        purchaseVideoParams?.let { params ->
            binding.layoutProgressLoading.gone()
            Glide.with(this)
                .load(params.coverImageUrl)
                .apply(
                    RequestOptions()
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(8.dpi())
                            )
                        )
                )
                .into(binding.imageViewCover)

            binding.apply {
                textViewStoryName.text = data.videoTitle
                // episodeIndex counts from zero, so index 0 shows "#1".
                textViewChapterName.text = "#" + (params.episodeIndex + 1)
                textViewWriterName.text = data.writerName
                // When priceOptions is null, the ticket option keeps whatever visibility the
                // layout gave it.
                data.priceOptions?.let { priceOptions ->
                    priceOptions.videoTicket?.let {
                        binding.unlockWithTicket.visible()
                        binding.textViewUnlockTicket.text =
                            NumberUtils.getNumberFormat(it.price ?: 0)
                    } ?: run {
                        binding.unlockWithTicket.gone()
                    }
                }
            }
        }

        binding.layoutRootUnlockChapter.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.unlockWithTicket -> {
                        purchasingCode = data.priceOptions?.videoTicket?.code
                        binding.buttonUnlock.isEnabled = true
                    }
                    else -> {
                        binding.buttonUnlock.isEnabled = false
                    }
                }
            }
        })

        binding.buttonUnlock.setOnClickListener {
            if (!purchasingCode.isNullOrBlank()) {
                // Disabled before the request so repeated taps cannot send duplicate purchases;
                // only postEnablePurchase turns it back on.
                binding.buttonUnlock.isEnabled = false
                // A missing ticket price is sent as 0.
                val price = data.priceOptions?.videoTicket?.price ?: 0
                viewModel.purchaseVideo(data.id, purchasingCode!!, price, false)
            }
        }
    }

    /**
     * Re-enables the unlock button after a failed purchase, but only if some option is still
     * checked.
     */
    fun postEnablePurchase() {
        binding.buttonUnlock.let {
            // Posting on the button delays the check by 1000 ms. -1 means no radio is checked, so
            // the button stays disabled.
            it.postDelayed({
                if (binding.layoutRootUnlockChapter.checkedRadioButtonId != -1) {
                    binding.buttonUnlock.isEnabled = true
                }
            }, 1000)
        }
    }

    /**
     * Passed through the arguments Bundle. episodeId is carried here, but the purchase uses the id
     * from the episode detail.
     */
    @Parcelize
    data class PurchaseVideoParams(
        val episodeId: Int,
        val coverImageUrl: String,
        val episodeIndex: Int
    ) : Parcelable

    companion object {
        private const val PURCHASE_VIDEO_PARAMS = "PURCHASE_VIDEO_PARAMS"

        /**
         * This is the only way the arguments Bundle gets purchaseVideoParams, so callers should
         * build the sheet here.
         */
        fun newInstance(params: PurchaseVideoParams): PurchaseVideoBottomSheetDialog {
            return PurchaseVideoBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(PURCHASE_VIDEO_PARAMS, params)
                }
            }
        }
    }
}
