/*
 * Shows a list of redeemable rewards as cards. Each card has an image, a title, optional stock and
 * per-user counts, a wrapped grid of the fragment items the reward needs, and a claim button.
 * ListAdapter diffs submitted ItemsModel lists with DETAIL_EVENT_DIFF_CALLBACK, and
 * EventDetailViewHolder.bind fills each row, refilling a nested EventRewardItemAdapter with that
 * reward's required items. The claim button is enabled only when status is 0, isEnable is true and
 * the user's fragment amounts given at construction cover every requirement. Clicking it reports
 * the reward's rewardItemsId.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.melnevex.shared.models.writer_challenge.FragmentItem
import com.melnevex.shared.models.writer_challenge.ItemsModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentRedemptionListItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

/**
 * myItemResponseModel is fixed at construction and used by every row's isEnoughItems check, so
 * changed holdings need a new adapter. Both callbacks are passed unchanged into each bind call.
 */
class EventDetailAdapter(
    val myItemResponseModel: List<FragmentItem>,
    val onEventClicked: (rewardItemsId: Long) -> Unit,
    val onRewardItemClickedListener: ((itemSkuId: String, rewardImage: String) -> Unit)?,
) :
    ListAdapter<ItemsModel, RecyclerView.ViewHolder>(DETAIL_EVENT_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = FragmentRedemptionListItemBinding.inflate(parent.context.getInflater(), parent, false)
        return EventDetailViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventDetailViewHolder -> holder.bind(getItem(position), onEventClicked, onRewardItemClickedListener)
        }
    }

    /**
     * Declared inner so that bind can check requirements against the outer adapter's
     * myItemResponseModel. The nested adapter lives as long as the holder and is refilled on every
     * bind, so a recycled row does not keep the previous reward's items.
     */
    inner class EventDetailViewHolder(val binding: FragmentRedemptionListItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {
        val eventRewardItemAdapter: EventRewardItemAdapter = EventRewardItemAdapter(ImageSize.SMALL)

        fun bind(
            item: ItemsModel,
            onEventClicked: (rewardItemsId: Long) -> Unit,
            onRewardItemClickedListener: ((itemSkuId: String, rewardImage: String) -> Unit)?,
        ) {
            Glide.with(itemView).load(item.rewardImageUrl).into(binding.imageViewTask)
            binding.textViewTaskTitle.text = item.rewardTitle

            // Counts how many of the two info blocks are hidden
            var block = 0

            // The divider ends up visible only when both counts are non-null: a non-null stock
            // shows it, and a null per-user count hides it again. Example: stock 5 and per-user
            // null gives block 1, so the divider is gone but layoutDes stays shown.
            if (item.remainingInStock == null) {
                binding.tvRemaining.gone()
                binding.tvTitleRemaining.gone()
                binding.view.gone()
                block++
            } else {
                binding.tvRemaining.visible()
                binding.tvTitleRemaining.visible()
                binding.view.visible()
                binding.tvRemaining.text = "${item.remainingInStock} สิทธิ์"
            }

            if (item.remainingUserRedemption == null) {
                block++
                binding.tvClam.gone()
                binding.tvTitleClam.gone()
                binding.view.gone()
            } else {
                binding.tvClam.visible()
                binding.tvTitleClam.visible()
                // Re-show the divider only when the stock block was not hidden.
                if (block == 0) {
                    binding.view.visible()
                }
                binding.tvClam.text = "${item.remainingUserRedemption} สิทธิ์"
            }

            // When both counts are null, the whole description area is hidden.
            if (block == 2) {
                binding.layoutDes.gone()
            } else {
                binding.layoutDes.visible()
            }

            eventRewardItemAdapter.setOnRewardItemClickListener(onRewardItemClickedListener)

            // A new FlexboxLayoutManager is attached on each bind, placing the required items left
            // to right and wrapping them onto new rows.
            binding.recyclerView.layoutManager = FlexboxLayoutManager(itemView.context).apply {
                flexDirection = FlexDirection.ROW // Normal
                flexWrap = FlexWrap.WRAP // Wrap
                justifyContent = JustifyContent.FLEX_START // Left
            }
            binding.recyclerView.adapter = eventRewardItemAdapter
            // toMutableList gives the nested adapter its own copy, so it never holds the model's
            // list.
            eventRewardItemAdapter.updateItem(item.fragmentItems.toMutableList())

            // Statuses 2 and 3 differ only in the foreground overlay. Both fade the image to 0.35
            // alpha, set its saturation to 0 so it shows in grayscale, and disable the button.
            // Values other than 0 to 3 change none of these views.
            if (item.status == 2) {
                binding.foregroundImageView.foreground =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_claim_not_success)
                binding.buttonClaimReward.setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_check_reward))
                binding.imageViewTask.alpha = 0.35f
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                binding.imageViewTask.colorFilter = filter
                binding.buttonClaimReward.isEnabled = false
            } else if (item.status == 3) {
                binding.foregroundImageView.foreground =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_claim_end)
                binding.buttonClaimReward.setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_check_reward))
                binding.imageViewTask.alpha = 0.35f
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                binding.imageViewTask.colorFilter = filter
                binding.buttonClaimReward.isEnabled = false
            } else if (item.status == 1) {
                // Status 1 undoes any faded look a recycled row may carry, but the button still
                // stays disabled.
                binding.foregroundImageView.foreground = null
                binding.buttonClaimReward.setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_check_reward))
                binding.layout.foreground = null
                binding.imageViewTask.alpha = 1f
                binding.imageViewTask.clearColorFilter()
                binding.buttonClaimReward.isEnabled = false
            } else if (item.status == 0) {
                binding.foregroundImageView.foreground = null
                binding.buttonClaimReward.setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_check_reward))
                binding.layout.foreground = null
                binding.imageViewTask.alpha = 1f
                binding.imageViewTask.clearColorFilter()

                // Only this branch can enable the button, and only when the user's items cover the
                // requirement and isEnable is true. A null isEnable counts as false.
                if (isEnoughItems(item.fragmentItems, myItemResponseModel)) {
                    if (item.isEnable == true) {
                        binding.buttonClaimReward.isEnabled = true
                        binding.buttonClaimReward.setOnClickListener {
                            onEventClicked.invoke(item.rewardItemsId)
                        }
                    } else {
                        binding.buttonClaimReward.isEnabled = false
                    }
                } else {
                    binding.buttonClaimReward.isEnabled = false
                }
            }
        }

        /**
         * Checks each required FragmentItem on its own against the available amount for the same
         * itemSkuId. For a duplicate SKU, associate keeps the last entry, and duplicate
         * requirements are not summed: A×3 required twice against A×4 available returns true. An
         * empty requirement list returns true, and a missing SKU returns false.
         */
        fun isEnoughItems(requiredItems: List<FragmentItem>, availableItems: List<FragmentItem>): Boolean {
            // Create a map of available items for quick lookup
            val availableItemsMap = availableItems.associate { it.itemSkuId to it.amount }

            // Check if all required items are in stock
            return if (requiredItems.isEmpty()) {
                // If no required items, redemption is allowed
                true
            } else {
                requiredItems.all { requiredItem ->
                    val availableAmount = availableItemsMap[requiredItem.itemSkuId]
                    availableAmount != null && availableAmount >= requiredItem.amount
                }
            }
        }

        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {

        }

    }
}
