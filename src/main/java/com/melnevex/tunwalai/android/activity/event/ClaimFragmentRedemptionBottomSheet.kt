/*
 * Shows a non-cancelable bottom sheet where the user picks how many of one event reward to redeem
 * with fragment items they hold, then submits the claim. The arguments carry the event response
 * model and a reward id. bindData picks the matching reward and the user's fragments of the SKUs
 * it needs, and the sheet derives the highest redeemable count from those. Every count change,
 * from the buttons or the text field, goes through setCount. setCount clamps the value, adjusts a
 * per-SKU remaining map, recomputes the cap and button states, and refreshes the inventory list.
 * Confirm passes the reward id and count to the view model, whose result flow reports through a
 * listener held in the companion object before the sheet closes.
 */
package com.melnevex.tunwalai.android.activity.event

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melnevex.shared.models.writer_challenge.EventItemsResponseModel
import com.melnevex.shared.models.writer_challenge.FragmentItem
import com.melnevex.shared.models.writer_challenge.ItemsModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.BottomSheetClaimFragmentRedemptionBinding
import com.melnevex.tunwalai.android.flow.inventory.InventoryType
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.EventRewardItemAdapter
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.ImageSize
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sizes itself through the base class's onBottomSheetBehavior hook. Because onViewCreated turns
 * off cancelation, the sheet closes only through Cancel, a claim result, or a missing reward in
 * bindData.
 */
class ClaimFragmentRedemptionBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read by almost every other method, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: BottomSheetClaimFragmentRedemptionBinding

    private val claimFragmentRedemptionViewModel: ClaimFragmentRedemptionViewModel by viewModel()
    /**
     * Lists the fragments the selected reward requires per redemption, in a horizontal row of
     * small images.
     */
    private lateinit var fragmentItemsAdapter: EventRewardItemAdapter
    /**
     * Lists the user's held fragments of the required SKUs, in a centered flexbox of big images,
     * showing the amounts left after the chosen count.
     */
    private lateinit var userInventoryAdapter: EventRewardItemAdapter
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    internal val loadingDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(requireContext())
    }


    /**
     * The chosen count, kept within 0..maxRedeemableAmount by setCount.
     */
    internal var currentCount: Int = 0
    private var maxRedeemableAmount: Int = 0
    /**
     * Stays null when the arguments are missing; every helper below returns early in that case.
     */
    internal var currentItem: ItemsModel? = null
    /**
     * The user's fragments of the needed SKUs with their original amounts, set once in bindData
     * and never reduced.
     */
    private var allUserFragmentItems: List<FragmentItem> = emptyList()
    // Fragments the user still holds after the currently selected redemption count
    private var remainingUserFragments: MutableMap<Long, Int> = mutableMapOf()
    // The shared listener as it was when this instance was created
    private val boundListener: RedemptionBottomSheetListener? = listener

    companion object {
        private const val KEY_DATA = "key_data"
        private const val KEY_ID = "key_id"
        /**
         * Static, so it outlives the instance. newInstance assigns it before constructing the
         * sheet so that boundListener captures the new value.
         */
        var listener: RedemptionBottomSheetListener? = null

        fun newInstance(
            data: EventItemsResponseModel,
            id: Long,
            listener: RedemptionBottomSheetListener
        ): ClaimFragmentRedemptionBottomSheet {
            this.listener = listener
            return ClaimFragmentRedemptionBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, data)
                    putLong(KEY_ID, id)
                }
            }
        }

        const val TAG = "ClaimFragment"
        const val BUNDLE_KEY_TYPE = "bundle_key_type"
        const val REQUEST_KEY_CLAIM_SUCCESS = "request_key_claim_success"
        const val BUNDLE_KEY_CLAIMED_RESPONSE = "bundle_key_claimed_response"
    }

    private val data: EventItemsResponseModel? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, KEY_DATA, EventItemsResponseModel::class.java) }
    }

    /**
     * getLong yields 0 when the key is absent, so this is null only when there are no arguments at
     * all.
     */
    private val id: Long? by lazy {
        arguments?.getLong(KEY_ID)
    }

    private val type: InventoryType by lazy {
        InventoryType.UnlockPredefinedChapter
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onDestroy() {
        // Clears the shared listener only if no newer sheet has replaced it, so closing an older
        // sheet does not drop a newer one's callback.
        if (listener === boundListener) {
            listener = null
        }
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetClaimFragmentRedemptionBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Order matters: adapters must exist before bindData fills them, the remaining map needs
        // allUserFragmentItems from bindData, and the cap needs currentItem.
        initInstance()
        bindData()
        initializeRemainingUserFragments()
        calculateMaxRedeemableAmount()
        setupEditTextListener()
        updateButtonStates()
    }

    override fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        // On API 30 and above, usable height is the window bounds minus the top and bottom
        // system-bar insets; older versions use the display's height in pixels.
        val screenHeight: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }

        // Cap the sheet at 70% of the usable screen height
        val maxHeight = (screenHeight * 0.7).toInt()
        // Applies the cap only when the inflated content is taller. For example, a 2000 px usable
        // height gives a 1400 px cap.
        if (maxHeight < View.MeasureSpec.getSize(binding.root.measuredHeight)) {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = maxHeight

            binding.root.layoutParams = layoutParams
        }
        // Locks the sheet fully expanded, with no dragging and no collapsed state.
        behavior.isDraggable = false
        behavior.skipCollapsed = true
        behavior.peekHeight = 0
        super.onBottomSheetBehavior(behavior)
    }

    private fun initInstance() {
        fragmentItemsAdapter = EventRewardItemAdapter(ImageSize.SMALL)
        userInventoryAdapter = EventRewardItemAdapter(ImageSize.BIG)

        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.adapter = fragmentItemsAdapter

        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER
        binding.recyclerView2.layoutManager = flexboxLayoutManager
        binding.recyclerView2.adapter = userInventoryAdapter

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
        binding.buttonConfirm.setOnClickListener {
            currentItem?.let {
                claimFragmentRedemptionViewModel.claimItem(it.rewardItemsId, currentCount)
                // Disables Confirm right after sending, so repeated taps do not send further
                // claims while the request runs.
                binding.buttonConfirm.isEnabled = false
            }
        }

        // Every button goes through setCount, which clamps the value. Decrease at 0 or Increase at
        // the cap therefore leaves the count unchanged.
        binding.buttonMin.setOnClickListener { setCount(0) }
        binding.buttonMax.setOnClickListener { setCount(maxRedeemableAmount) }
        binding.buttonDecrease.setOnClickListener { setCount(currentCount - 1) }
        binding.buttonIncrease.setOnClickListener { setCount(currentCount + 1) }

        // The collector runs in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            claimFragmentRedemptionViewModel.claimedInventoryFlow.collect {
                when (it) {
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                        loadingDialog.show()
                    }
                    is Result.Error -> {
                        loadingDialog.dismiss()
                        // On failure, passes the error text to the listener and closes the sheet.
                        listener?.openErrorDialog(it.throwable.getErrorMessage())
                        dismiss()
                    }
                    is Result.Success -> {
                        loadingDialog.dismiss()
                        // On success, passes the reward's title and image URL (empty strings when
                        // null) and the claimed count to the listener.
                        listener?.openClaimRewardDialog(currentItem?.rewardTitle ?: "", currentItem?.rewardImageUrl?: "", currentCount)
                        dismiss()
                    }
                }
            }
        }
    }

    private fun bindData() {
        // Returning here without dismissing leaves currentItem null, so every count control
        // becomes a no-op.
        val safeData = data ?: return
        val safeId = id ?: return
        // Selects the reward whose rewardItemsId equals the id from the arguments. If none
        // matches, the sheet closes.
        currentItem = safeData.rewardItems.orEmpty().find { it.rewardItemsId == safeId }
        if (currentItem == null) {
            dismiss()
            return
        }

        Glide.with(requireContext())
            .load(currentItem?.rewardImageUrl)
            .into(binding.imageKey)

        binding.textViewTitle.text = currentItem?.rewardTitle
        // Shows the user's remaining redemption count, hiding the line when that count is null or
        // zero.
        if (currentItem?.remainingUserRedemption.isNullOrZero()) {
            binding.textViewDescription.gone()
        } else {
            binding.textViewDescription.visible()
            binding.textViewDescription.text =
                "แลกได้อีก : ${currentItem?.remainingUserRedemption} ชิ้น"
        }

        val currentItemFragmentItems = currentItem?.fragmentItems.orEmpty()
        fragmentItemsAdapter.updateItem(currentItemFragmentItems.toMutableList())

        val userInventoryFragments = safeData.userInventoryFragmentItems.orEmpty()
        // Keeps only the held fragments whose SKU appears in the reward's requirements. For
        // example, if the user holds SKUs 1, 2 and 5 and the reward needs 1 and 2, SKU 5 is
        // dropped.
        val filteredUserInventory = userInventoryFragments.filter { userFragment ->
            currentItemFragmentItems.any { fragmentItem ->
                fragmentItem.itemSkuId == userFragment.itemSkuId
            }
        }
        allUserFragmentItems = filteredUserInventory
        userInventoryAdapter.updateItem(filteredUserInventory.toMutableList())
    }

    private fun initializeRemainingUserFragments() {
        // Starts each SKU's remaining amount at the full held amount. If a SKU appears twice, the
        // later entry overwrites the earlier one.
        allUserFragmentItems.forEach { fragmentItem ->
            remainingUserFragments[fragmentItem.itemSkuId] = fragmentItem.amount
        }
    }

    private fun calculateMaxRedeemableAmount() {
        val currentItem = currentItem ?: return
        val possibleRedemptions = mutableListOf<Int>()

        // Each required SKU allows held / required whole redemptions, and the cap is the smallest
        // of these. For example, needing A:3 and B:2 while holding A:10 and B:5 gives 3 and 2, so
        // the cap is 2.
        currentItem.fragmentItems.orEmpty().forEach { requiredFragment ->
            val userFragment = allUserFragmentItems.find { it.itemSkuId == requiredFragment.itemSkuId }
            val userAmount = userFragment?.amount ?: 0
            // Skips required amounts of zero or less, which avoids division by zero. Such SKUs do
            // not limit the cap.
            if (requiredFragment.amount > 0) {
                val possibleCount = userAmount / requiredFragment.amount
                possibleRedemptions.add(possibleCount)
            }
        }

        // With no positive requirements the list is empty and the cap is 0.
        maxRedeemableAmount = possibleRedemptions.minOrNull() ?: 0

        // A null per-user limit or stock count is replaced by a large number, so only the non-null
        // limits lower the cap.
        maxRedeemableAmount = minOf(
            maxRedeemableAmount,
            currentItem.remainingUserRedemption ?: 99999999,
            currentItem.remainingInStock ?: 999999999
        )

        updateButtonStates()
    }

    private fun setupEditTextListener() {
        binding.editTextCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputText = s?.toString() ?: ""
                if (inputText.isNotEmpty()) {
                    // toIntOrNull returns null for values too big for an Int. Int.MAX_VALUE stands
                    // in for those, so the checks below clamp them to the cap.
                    val inputValue = inputText.toIntOrNull() ?: Int.MAX_VALUE
                    if (inputValue > maxRedeemableAmount) {
                        // Rewriting the text fires this watcher again with the capped value.
                        // setCount then finds no change and stops the loop.
                        binding.editTextCount.setText(maxRedeemableAmount.toString())
                        binding.editTextCount.setSelection(binding.editTextCount.text?.length ?: 0)
                    }
                    setCount(inputValue.coerceAtMost(maxRedeemableAmount))
                } else {
                    // Clearing the field resets the count to 0.
                    setCount(0)
                }
            }
        })
    }

    private fun setCount(newCount: Int) {
        if (currentItem == null) return

        val oldCount = currentCount
        Log.d(
            TAG,
            "setCount: oldCount = $oldCount, newCount = $newCount, maxRedeemableAmount = $maxRedeemableAmount"
        )
        // For example, with a cap of 2, a request of 5 becomes 2 and a request of -1 becomes 0.
        val finalCount = newCount.coerceIn(0, maxRedeemableAmount)

        // Skipping unchanged counts also ends the loop where setText below re-enters the text
        // watcher.
        if (finalCount != oldCount) {
            currentCount = finalCount

            Log.d(TAG, "setCount: updated currentCount = $currentCount")

            // Uses the previous count captured above, so the remaining map moves only by the
            // difference between the two counts.
            updateRemainingFragments(oldCount, currentCount)

            binding.editTextCount.setText(currentCount.toString())
            binding.editTextCount.setSelection(binding.editTextCount.text?.length ?: 0)

            // calculateMaxRedeemableAmount also calls updateButtonStates, so the buttons reflect
            // the new count.
            calculateMaxRedeemableAmount()
            updateFragmentItemsDisplay()
        }
    }

    private fun updateRemainingFragments(oldCount: Int, newCount: Int) {
        val currentItem = currentItem ?: return
        // For example, if A needs 3 and 10 remain, going from 0 to 2 leaves 10 - 6 = 4. Going back
        // from 2 to 1 adds 3, giving 7. Results below 0 are clamped to 0.
        val countDifference = newCount - oldCount

        currentItem.fragmentItems.orEmpty().forEach { requiredFragment ->
            val currentRemaining = remainingUserFragments[requiredFragment.itemSkuId] ?: 0
            val fragmentsToAddOrRemove = requiredFragment.amount * countDifference

            remainingUserFragments[requiredFragment.itemSkuId] =
                (currentRemaining - fragmentsToAddOrRemove).coerceAtLeast(0)
        }
    }

    private fun updateButtonStates() {
        val currentItem = currentItem ?: return

        val canDecrease: Boolean = currentCount > 0

        // Increase needs room under the cap, under the per-user redemption limit (when one is
        // set), and enough remaining fragments for one more redemption.
        val canIncrease: Boolean =
            if (currentCount < maxRedeemableAmount) {
                val meetsRemainingUserRedemption =
                    currentCount < (currentItem.remainingUserRedemption ?: 99999999)
                val hasEnoughFragments = hasEnoughFragmentsForNextItem()

                val finalCanIncrease = meetsRemainingUserRedemption && hasEnoughFragments
                finalCanIncrease
            } else {
                false
            }

        Log.d(
            TAG,
            "updateButtonStates: currentCount = $currentCount, maxRedeemableAmount = $maxRedeemableAmount, canIncrease = $canIncrease"
        )

        binding.buttonMin.isEnabled = canDecrease
        binding.buttonDecrease.isEnabled = canDecrease
        binding.buttonIncrease.isEnabled = canIncrease
        // Max follows the same rule as Increase.
        binding.buttonMax.isEnabled = canIncrease && currentCount < maxRedeemableAmount
        binding.buttonConfirm.isEnabled = currentCount > 0
        // The text field is disabled whenever nothing can be redeemed.
        binding.editTextCount.isEnabled = maxRedeemableAmount > 0
    }

    /**
     * True only if every required SKU still has at least its per-redemption amount remaining. An
     * empty requirement list yields true, but the cap is then 0, so Increase stays off.
     */
    private fun hasEnoughFragmentsForNextItem(): Boolean {
        val currentItem = currentItem ?: return false

        return currentItem.fragmentItems.orEmpty().all { requiredFragment ->
            val remainingCount = remainingUserFragments[requiredFragment.itemSkuId] ?: 0
            remainingCount >= requiredFragment.amount
        }
    }

    private fun updateFragmentItemsDisplay() {
        val currentItem = currentItem ?: return
        val currentItemFragmentItems = currentItem.fragmentItems.orEmpty()

        // Copies each required SKU's entry with its remaining amount in place of the held amount,
        // and leaves any other entry unchanged. The copies keep allUserFragmentItems intact for
        // the next cap calculation.
        val updatedUserInventory = allUserFragmentItems.map { userFragment ->
            if (currentItemFragmentItems.any { it.itemSkuId == userFragment.itemSkuId }) {
                userFragment.copy(amount = remainingUserFragments[userFragment.itemSkuId] ?: 0)
            } else {
                userFragment
            }
        }
        userInventoryAdapter.updateItem(updatedUserInventory.toMutableList())
    }
}
