/*
 * Shows a story's flash-sale promotion as a tab, with its chapters listed and controls to create
 * or cancel a promotion. Story data and flash-sale state come from the activity-scoped
 * DiscountViewModel. Creating a promotion opens ManagePromotionActivity for a result; cancelling
 * goes through StoryPromotionViewModel. An OK result or a successful cancel only calls
 * refreshFlashsale, which asks DiscountViewModel to refetch. The collector in observe then redraws
 * visibility, dates and counts, so every data-driven UI change passes through the
 * promotionFlashSale flow.
 */
package com.melnevex.tunwalai.android.flow.writer.discount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.FragmentPromotionTabBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.SetDiscountPromotionAdapter
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.StoryPromotionViewModel
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.ManagePromotionActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class PromotionTabFragment : BaseFragment(R.layout.fragment_promotion_tab) {

    val binding by FragmentViewBindingDelegate(FragmentPromotionTabBinding::bind)

    /**
     * Shared with the hosting activity through activityViewModels. Its storyId, story type,
     * priced-chapter and published flags, and flash-sale flow drive this tab.
     */
    val setDiscountViewModel: DiscountViewModel by activityViewModels()
    /**
     * Obtained through Koin and scoped to this fragment. It is used only for cancelling.
     */
    val storyPromotionViewModel: StoryPromotionViewModel by viewModel()

    private val loadingDialog by translucentLoadingDialog()

    /**
     * Read again on each access, so callbacks see the current value. When it is null, refresh and
     * cancel return without doing anything.
     */
    private val storyId: String? get() = setDiscountViewModel.storyId

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed. Any result code other than RESULT_OK leaves the shown data as it is.
     */
    private val managePromotionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refreshFlashsale(storyId)
        }
    }

    companion object {
        /**
         * The bundle is empty; nothing in this fragment reads arguments.
         */
        fun newInstance() = PromotionTabFragment().apply { arguments = Bundle() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        observe()
    }

    private fun initInstance() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // This is the first access to the lazy mAdapter, so the adapter is created here.
            adapter = mAdapter
        }

        binding.buttonCreatePromotion.setOnClickListener { createPromotion() }
        binding.buttonCancelPromotion.setOnClickListener { showConfirmCancelPromotionBottomSheet() }
    }

    /**
     * The checks run in order: a story with no priced chapter that is also unpublished gets only
     * the first error. The activity opens only when both checks pass.
     */
    fun createPromotion() {
        if (!setDiscountViewModel.hasPricedChapter) {
            val errorBottomSheet = ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.common_promotion_error_1))
            errorBottomSheet.show(childFragmentManager)
        } else if (!setDiscountViewModel.isPublished) {
            val errorBottomSheet = ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.common_promotion_error_2))
            errorBottomSheet.show(childFragmentManager)
        } else {
            val type = setDiscountViewModel.storyType
            val intent = Intent(requireContext(), ManagePromotionActivity::class.java).also {
                it.putExtra("story_type", type)
                // storyId may be null here, in which case it is put into the intent as a null
                // extra.
                it.putExtra("story_id", storyId)
            }

            managePromotionLauncher.launch(intent)
        }
    }

    fun showConfirmCancelPromotionBottomSheet() {
        val confirmBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.common_cancel_2),
            description = getString(R.string.promotion_alert_4),
            buttonCancelText = getString(R.string.leave_no_download),
            buttonConfirmText = getString(R.string.discount_42_discount),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // storyId is read when the user confirms, not when the sheet is built.
                    cancelStoryPromotion(storyId = storyId)
                }
            }
        )

        confirmBottomSheet.show(childFragmentManager)
    }

    /**
     * Returns silently, with no feedback, when the story id or the stored user id is missing.
     */
    fun cancelStoryPromotion(storyId: String?) {
        if (storyId == null) return
        val userId = UserStorage.getMelnevexIdOrNull() ?: return

        // Uses the view lifecycle scope, so collection stops when the view is destroyed and
        // binding is never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            storyPromotionViewModel.cancelPromotionFlashSale(melnevexId = userId, storyId = storyId).collect {
                when (it) {
                    is Result.Loading -> {
                        loadingDialog.show()
                    }
                    is Result.Error -> {
                        loadingDialog.dismiss()
                        // The loading dialog is dismissed first, so the error sheet is not left
                        // underneath it.
                        val errorBottomSheet = ErrorBottomSheetDialogFragment.newInstance(message = it.throwable.getHttpErrorMessage())
                        errorBottomSheet.show(childFragmentManager)
                    }
                    is Result.Success -> {
                        loadingDialog.dismiss()
                        // Success does not edit the UI directly; the refetch updates it through
                        // observe.
                        refreshFlashsale(storyId)
                    }
                }
            }
        }
    }

    fun refreshFlashsale(storyId: String?) {
        if (storyId == null) return
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        // The result arrives on promotionFlashSale, which observe collects.
        setDiscountViewModel.getFlashSale(melnevexId = userId, storyId = storyId)
    }

    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Idle and Loading leave the current UI unchanged.
            setDiscountViewModel.promotionFlashSale.collect {
                when (it) {
                    is UIState.Idle -> {}
                    is UIState.Loading -> {}
                    is UIState.Data -> {
                        val now = OffsetDateTime.now()
                        // Both bounds are strict: a promotion counts as running only while start <
                        // now < end.
                        val isStartedPromotion =
                            it.data?.promotionStartedAt?.isBefore(now) == true && it.data?.promotionEndedAt?.isAfter(now) == true
                        // True in the cooldown gap. Example: the promotion ended yesterday and
                        // nextAvailableFlashSaleAt is in three days. Then the empty image is
                        // hidden, create is disabled, and the empty text shows the next available
                        // date.
                        val isReadyForPromotion =
                            it.data?.promotionEndedAt?.isBefore(now) == true && it.data?.nextAvailableFlashSaleAt?.isAfter(now) == true

                        // Must be set first, because the next three lines read this visibility.
                        // Data shows only while the chapter list is non-empty and the promotion
                        // has not yet ended.
                        binding.groupData.isVisible = it.data?.chapters?.isNotEmpty() == true && it.data?.promotionEndedAt?.isAfter(now) == true

                        binding.imageViewEmptyState.isVisible = !binding.groupData.isVisible && !isReadyForPromotion
                        binding.textViewEmptyState.isVisible = !binding.groupData.isVisible
                        binding.buttonCreatePromotion.isVisible = !binding.groupData.isVisible

                        binding.textViewPromotionOnGoing.isVisible = isStartedPromotion

                        val isPromotionStarting = it.data?.promotionStartedAt?.isAfter(now) == true
                        // Cancel is offered only before the start time; once the promotion starts,
                        // the button is hidden.
                        binding.layoutButtonCancelPromotion.isVisible = isPromotionStarting

                        binding.buttonCreatePromotion.isEnabled = !isReadyForPromotion

                        val startDate =
                            DateTimeUtils.getStringDateTimeFormatted(it.data?.promotionStartedAt?.getUtcToZoneDefault(), "dd/MM/yyyy")
                        // One day is subtracted before converting to the local zone. An end
                        // instant at the start of the 8th therefore prints the 7th as the last
                        // day.
                        val endDate =
                            DateTimeUtils.getStringDateTimeFormatted(it.data?.promotionEndedAt?.minusDays(1)
                                ?.getUtcToZoneDefault(), "dd/MM/yyyy")
                        binding.textViewPromotionPeriod.text = buildString {
                            append(
                                getString(
                                    R.string.discount_3_promotion,
                                    NumberUtils.getNumberFormat(it.data?.promotionPeriodDay ?: 0L)
                                )
                            )
                            append(" ")
                            append("($startDate - $endDate)")
                        }

                        // Shows the next available date during the cooldown; otherwise it shows
                        // the ready-for-new text.
                        binding.textViewEmptyState.text = if (it.data?.nextAvailableFlashSaleAt?.isAfter(now) == true) {
                            getString(
                                R.string.flash_sale_available,
                                DateTimeUtils.getStringDateTimeFormatted(it.data?.nextAvailableFlashSaleAt?.getUtcToZoneDefault(),
                                    "dd/MM/yyyy")
                            )
                        } else {
                            getString(R.string.flash_sale_ready_new)
                        }

                        // Null chapters count as 0, and submitList(null) clears the list.
                        binding.textViewChapterCount.text = getString(R.string.promotion_flashsale, NumberUtils.getNumberFormat(it.data?.chapters?.size ?: 0))
                        mAdapter.submitList(it.data?.chapters)
                    }
                    is UIState.Error -> {
                        // Error forces the empty state and hides cancel, but leaves the create
                        // button's enabled state from the last data.
                        binding.groupData.isVisible = false
                        binding.imageViewEmptyState.isVisible = true
                        binding.textViewEmptyState.isVisible = true
                        binding.buttonCreatePromotion.isVisible = true
                        binding.layoutButtonCancelPromotion.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Lazy and stored on the fragment instance. It is created on the first initInstance and reused
     * if the view is recreated.
     */
    val mAdapter: SetDiscountPromotionAdapter by lazy {
        SetDiscountPromotionAdapter()
    }

}
