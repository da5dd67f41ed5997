/*
 * Shows a full-height bottom sheet that the user cannot drag, where they buy every promotion
 * chapter of one story in a single purchase. newInstance stores the story details as a parcelable
 * argument. setupView fills the header from it, embeds a chapter list fragment, and requests the
 * paywall, which enables the buy button and shows the discounted price. The coin balance comes
 * from a separate view model, and tapping it opens the top-up store. A purchase shows a loading
 * dialog, reports errors in a child sheet, and on success notifies a listener and closes.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.BottomSheetPurchaseChapterPromotionBinding
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getRoundedCornerDrawable
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PurchaseChapterPromotionBottomSheet : BaseBottomSheetDialogFragment() {

    private val binding by DialogFragmentViewBindingDelegate(BottomSheetPurchaseChapterPromotionBinding::bind)

    /**
     * Koin hands the single false parameter to the BalanceViewModel definition when it builds the
     * view model.
     */
    private val balanceViewModel by viewModel<BalanceViewModel>() { parametersOf(false) }
    private val purchaseChapterPromotionViewModel by viewModel<PurchaseChapterPromotionViewModel>()

    /**
     * Resolved lazily and null when there are no arguments or no value under "KEY_MODEL". Every
     * reader falls back to a default text or returns early in that case.
     */
    private val purchaseChapterPromotion: PurchaseChapterPromotionBundle? by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, "KEY_MODEL", PurchaseChapterPromotionBundle::class.java)
        }
    }

    private val translucentLoadingDialog by translucentLoadingDialog()

    private val placeHolderDrawable: Drawable by lazy {
        resources.getRoundedCornerDrawable(R.drawable.bg_placeholder, 8)
    }

    /**
     * Setting the peek height to the full display height, with the state set to expanded, opens
     * the sheet at full screen. Turning dragging off keeps the user from swiping it down.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        with(dialog.behavior) {
            isDraggable = false
            setPeekHeight(requireActivity().resources.displayMetrics.heightPixels, true)
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_purchase_chapter_promotion

    override fun getTheme(): Int = R.style.DialogTheme_FullScreenMaterial

    override fun initialize() {

    }

    override fun setupView() {
        with(binding) {
            // The root height is set to the display height so the content fills the same height
            // the dialog peeks to in onCreateDialog.
            root.layoutParams = root.layoutParams.apply {
                height = requireActivity().resources.displayMetrics.heightPixels
            }
            // The transforms run in the order given: fit center, then center crop, then corners
            // rounded by 8 dp with zero margin.
            Glide.with(requireContext()).load(purchaseChapterPromotion?.coverImageUrl)
                .apply(
                    RequestOptions()
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(8.dpi(), 0)
                        ).placeholder(placeHolderDrawable)
                ).into(imageViewCover)

            // With no bundle the count falls back to 0, so the text still formats rather than
            // failing.
            textViewChapterCount.text = getString(
                R.string.story_detail_chapter_promotion_count,
                NumberUtils.getNumberFormat(purchaseChapterPromotion?.chapterCount ?: 0)
            )
            textViewStoryTitle.text = purchaseChapterPromotion?.storyTitle ?: "-"
            textViewWriterName.text = purchaseChapterPromotion?.writerName ?: "-"

            // Each balance emission updates the text and sets the click listener again. The new
            // listener replaces the old one, so taps still open only one store sheet.
            balanceViewModel.balance.observe(viewLifecycleOwner) { userBalanceInfo ->
                textViewCoinBalance.text = userBalanceInfo?.coinAmountText
                layoutCoinBalance.setOnClickListener {
                    TopUpStoreBottomSheet.newInstance(0)
                        .show(childFragmentManager, "TopUpStoreBottomSheet")
                }
            }

            buttonPurchase.setOnClickListener { purchaseAllPromotionChapter() }
        }
        // Both calls need the story id and do nothing when it is missing. Only the paywall request
        // also needs a signed-in user id.
        getChapterPromotionList()
        getPromotionChapterPayWall()
    }

    override fun bindListener() {

    }

    private fun getPromotionChapterPayWall() {
        // Without a user id or story id nothing is requested, and the button and price keep
        // whatever state the layout gives them.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        val storyId = purchaseChapterPromotion?.storyId ?: return
        // The collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            purchaseChapterPromotionViewModel.getPromotionChapterPayWall(
                melnevexId,
                storyId
            ).collect { response ->
                when (response) {
                    is Result.Error, Result.Loading -> Unit
                    is Result.Success -> {
                        // The data may be null, and then the count and price fall back to 0. For
                        // example, chapterCount 3 enables the button and shows 3, while a null or
                        // 0 count disables it.
                        val promotionChapterPayWall = response.data
                        with(binding) {
                            buttonPurchase.isEnabled = (promotionChapterPayWall?.chapterCount
                                ?: 0) > 0
                            textViewPurchaseChapterPromotionToUnlocked.text =
                                getString(
                                    R.string.purchase_story_chapters,
                                    NumberUtils.getNumberFormat(promotionChapterPayWall?.chapterCount ?: 0)
                                )
                            textViewPrice.text =
                                NumberUtils.getNumberFormat(promotionChapterPayWall?.coinAfterDiscount ?: 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tap starts a new collection of the purchase flow in the view lifecycle scope.
     */
    private fun purchaseAllPromotionChapter() {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        val storyId = purchaseChapterPromotion?.storyId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            purchaseChapterPromotionViewModel.purchaseAllPromotionChapter(
                melnevexId,
                storyId
            ).collect { response ->
                when (response) {
                    // Loading shows the translucent dialog. The error and success branches both
                    // dismiss it before doing anything else.
                    Result.Loading -> {
                        translucentLoadingDialog.show()
                    }

                    is Result.Error -> {
                        translucentLoadingDialog.dismiss()
                        ErrorBottomSheetDialogFragment.newInstance(
                            message = response.throwable.getHttpErrorMessage()
                        ).show(childFragmentManager)
                    }

                    is Result.Success -> {
                        // The listener is looked up on the activity first, then the target
                        // fragment, then the parent fragment, and the first one that implements
                        // the interface is notified. If none does, the sheet is still dismissed.
                        translucentLoadingDialog.dismiss()
                        (activity as? PurchaseChapterPromotionListener
                            ?: targetFragment as? PurchaseChapterPromotionListener
                            ?: parentFragment as? PurchaseChapterPromotionListener)?.onPurchaseChapterPromotionSuccess()
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * replace swaps out any list fragment already in the container, so calling this again does not
     * stack a second list.
     */
    private fun getChapterPromotionList() {
        val storyId = purchaseChapterPromotion?.storyId ?: return
        childFragmentManager.beginTransaction().replace(
            binding.contentContainer.id,
            ChapterPromotionListFragment.newInstance(ChapterPromotionListBundle(storyId)),
            "ChapterPromotionListFragment"
        ).commit()
    }

    companion object {
        /**
         * The model is stored under "KEY_MODEL", the same key that purchaseChapterPromotion reads
         * back.
         */
        fun newInstance(model: PurchaseChapterPromotionBundle): PurchaseChapterPromotionBottomSheet {
            val args = Bundle().apply {
                putParcelable("KEY_MODEL", model)
            }
            return PurchaseChapterPromotionBottomSheet().apply {
                arguments = args
            }
        }
    }
}
