/*
 * Shows the result of a successful claim in a bottom sheet that the user can't cancel. newInstance
 * packs the response and item type into the arguments, and initInstance reads them back to show
 * the first reward and set up the buttons. onBottomSheetBehavior caps the sheet's height and turns
 * off dragging. A non-empty directUrl decides whether the cancel button appears and whether
 * confirm opens that URL before dismissing.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim_success

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetClaimInventorySuccessBinding
import com.melnevex.tunwalai.android.flow.inventory.InventoryType
import com.melnevex.tunwalai.android.kotlin.getRoundedCornerDrawable
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.tapjoy.sdk.R

class ClaimInventorySuccessBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {

        private const val KEY_DATA = "key_data"
        private const val KEY_ITEM_TYPE = "key_item_type"

        fun newInstance(
            data: ClaimedInventoryResponseModel,
            type: InventoryType,
        ) = ClaimInventorySuccessBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_DATA, data)
                putParcelable(KEY_ITEM_TYPE, type)
            }
        }
    }

    private lateinit var binding: BottomSheetClaimInventorySuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetClaimInventorySuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps no longer close the sheet, so only the two buttons dismiss
        // it.
        isCancelable = false

        initInstance()
    }

    override fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        // On API 30 and later, the height is the window bounds minus the system-bar insets. Older
        // versions read the display height in pixels instead.
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
        // Cap the sheet at 70% of the usable screen height
        val percentage = 0.7
        val maxHeight = (percentage * screenHeight).toInt()
        // Example: a usable height of 2000 px gives maxHeight 1400, so a root measured at 1600 is
        // set to 1400, while one at 1200 keeps its own height.
        val height = View.MeasureSpec.getSize(binding.root.measuredHeight)
        if (height > maxHeight) {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = maxHeight
            binding.root.layoutParams = layoutParams
        }

        // With dragging off, the collapsed state skipped and a peek height of zero, the user has
        // no partly shown state to drag the sheet into.
        behavior.apply {
            isDraggable = false
            skipCollapsed = true
            peekHeight = 0
        }
        super.onBottomSheetBehavior(behavior)
    }

    private val mPlaceholderDrawable by lazy {
        resources.getRoundedCornerDrawable(
            R.drawable.placeholder_image,
            8,
        )
    }

    /**
     * Read once, on first access. If the arguments are missing the result is null, and
     * initInstance then shows "-" with the placeholder image.
     */
    private val mData by lazy { arguments?.getParcelable<ClaimedInventoryResponseModel>(KEY_DATA) }

    private val inventoryType by lazy { arguments?.getParcelable<InventoryType>(KEY_ITEM_TYPE) ?: InventoryType.Undefine }

    private fun initInstance() {
        // Only the first reward is shown. A null or empty reward list leaves the title as "-" and
        // the image on its placeholder.
        val item = mData?.rewards?.firstOrNull()
        binding.textViewItemDetail.text = item?.title ?: "-"
        Glide.with(this)
            .load(item?.imageUrl)
            .apply(
                RequestOptions().placeholder(mPlaceholderDrawable).transform(RoundedCorners(8)),
            )
            .into(binding.imageViewItem)

        binding.buttonCancel.visibility = if (!mData?.directUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.buttonConfirm.text = if (!mData?.directUrl.isNullOrEmpty()) {
            when (inventoryType) {
                // A chapter unlock gets its own fixed label and every other type shares a generic
                // one. Without a URL, the label is the plain OK string.
                InventoryType.UnlockPredefinedChapter -> {
                    "ไปที่หน้าเรื่อง"
                }
                else -> "ไป๊!!!"
            }
        } else {
            getString(R.string.ok)
        }

        binding.buttonCancel.setOnClickListener { dismiss() }
        binding.buttonConfirm.setOnClickListener {
            if (!mData?.directUrl.isNullOrEmpty()) {
                // Opens directUrl by its scheme before dismissing. With no URL, confirm only
                // closes the sheet.
                ActivityNavigate.getInstance().onOpenActivityByScheme(requireContext(), mData?.directUrl, "")
            }
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
}
