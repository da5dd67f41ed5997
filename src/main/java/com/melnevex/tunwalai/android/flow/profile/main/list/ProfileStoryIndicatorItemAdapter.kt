/*
 * Renders store-front story cards in a RecyclerView list. The ListAdapter diffs submitted items by
 * itemId and equality, and each view holder fills its card from one StoreFrontStoryItem: cover, AI
 * badge and mask, title icon, category, badges, rating and counts. Tapping a card opens its
 * linkUrl through ActivityNavigate with user-profile tracking data. For an item with a flash sale,
 * the holder shows a countdown label and registers itself on the default EventBus, so each
 * ClockManager.TickInfo recomputes that label on the main thread. It unregisters once the sale is
 * inactive, the countdown text comes back empty, or it is rebound to an item without a sale.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontStoryItem
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileStoryIndicatorItemBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * storeFrontType supplies the title icon and the tracking section type for every card, and
 * placeholder is shown while Glide loads a cover.
 */
class ProfileStoryIndicatorItemAdapter(
    val storeFrontType: StoreFrontResponseModel.StoreFrontType,
    val placeholder: Drawable?,
) : ListAdapter<StoreFrontStoryItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<StoreFrontStoryItem>() {
        override fun areItemsTheSame(
            oldItem: StoreFrontStoryItem,
            newItem: StoreFrontStoryItem
        ): Boolean {
            // Two entries count as the same card when their itemId matches, so DiffUtil can
            // animate moves instead of rebinding everything.
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(
            oldItem: StoreFrontStoryItem,
            newItem: StoreFrontStoryItem
        ): Boolean {
            // Relies on equals, so any differing field makes DiffUtil rebind the card.
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileStoryIndicatorItemViewHolder(
            VhProfileStoryIndicatorItemBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this one holder type, so the when has no other branch to
        // handle.
        when (holder) {
            is ProfileStoryIndicatorItemViewHolder -> {
                getItem(position).let { item ->
                    holder.bind(item)
                }
            }
        }
    }

    // Inner so bind can read the adapter's storeFrontType and placeholder.
    inner class ProfileStoryIndicatorItemViewHolder(val binding: VhProfileStoryIndicatorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Last bound item; the tick handlers read it, so bind must set it before setFlashSale
         * runs.
         */
        var mData: StoreFrontStoryItem? = null
        /**
         * Each holder keeps its own controller, which turns the sale's endedAt string into the
         * remaining-time text.
         */
        var countdownController = CountdownController()

        init {
            // The block refreshes the countdown for whatever item is currently bound, and skips
            // items without a flash sale.
            stayOnEventBusWhileAttached {
                mData?.let { if (it.flashSale != null) setFlashSale(it) }
            }
        }

        fun bind(storyItem: StoreFrontStoryItem) {
            mData = storyItem

            // The listener is replaced on every bind, so a recycled holder always opens the link
            // of its current item.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    getContext(),
                    storyItem.linkUrl,
                    storyItem.itemName,
                    null,
                    AmplitudeTrackingController.EventSource.USER_PROFILE,
                    AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = this@ProfileStoryIndicatorItemAdapter.storeFrontType
                    )
                )
            }

            // The 8 dp radius is converted to pixels before it is handed to
            // RoundedCornersTransformation.
            val cornerRadius = 8.dpi()
            Glide.with(itemView)
                .load(storyItem.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(placeholder)
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(
                                cornerRadius,
                                0
                            )
                        )
                )
                .into(binding.imageViewCover)

            binding.imageViewAiCoverBadge.visibility = if (
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    context = itemView.context,
                    isImageAiGenerated = storyItem.isImageAiGenerated,
                    hideWhenMaskVisible = true
                )
            ) View.VISIBLE else View.GONE
            binding.viewAiCoverMask.visibility = if (
                AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    context = itemView.context,
                    isImageAiGenerated = storyItem.isImageAiGenerated
                )
            ) View.VISIBLE else View.GONE

            binding.textViewWidgetTitle.text = storyItem.itemName
            binding.textViewWidgetTitle
                .drawableStart(this@ProfileStoryIndicatorItemAdapter.storeFrontType.contentType?.drawableRes ?: 0)

            val categoryLabel = ProfileCategoryLabelMapper.map(storyItem.categories)
            binding.textViewWidgetCategory.text = categoryLabel.orEmpty()
            // The mapper returns null when no label applies, and then the category view is hidden
            // rather than left empty.
            binding.textViewWidgetCategory.visibility = if (categoryLabel != null) View.VISIBLE else View.GONE
            binding.badgeEnd.visibility = if (storyItem.isEnd == true) View.VISIBLE else View.GONE
            binding.badgeExclusive.visibility =
                if (storyItem.exclusiveType != null && storyItem.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            // Resource 0 clears the image when exclusiveType is null; the badge is already hidden
            // in that case.
            binding.badgeExclusive.setImageResource(storyItem.exclusiveType?.drawableRes ?: 0)
            // A rating of 3.47 shows as "3.5"; a null rating formats as "0.0" but is hidden by the
            // next line, which hides only an exact 0.
            binding.textViewRating.text = String.format("%.1f", (storyItem.rating ?: 0f))
            binding.textViewRating.visibility = if ((storyItem.rating ?: 0f) != 0f) View.VISIBLE else View.GONE
            binding.textViewChapterCount.text = Util.getCoolFormat(storyItem.chapterCount)
            binding.textViewViewCount.text = Util.getCoolFormat(storyItem.viewCount)

            // Every bind decides the countdown state afresh, so a recycled holder never keeps the
            // previous item's label or subscription.
            if (storyItem.flashSale != null) {
                setFlashSale(storyItem)
            } else {
                // The unregister stops ticks for a holder rebound to an item without a sale;
                // isRegistered guards it because unregistering an unknown subscriber is pointless
                // work.
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
                    .unregister(this)
                binding.textViewCountdown.gone()
            }
        }

        fun setFlashSale(data: StoreFrontStoryItem) {
            // Label shown before the countdown; empty when the flash sale has no display type
            val flashSaleType = data.flashSale?.type
            val type = if (flashSaleType != null) {
                // Types are compared by value, and only FREE gets the first string resource; every
                // other type uses the second.
                if (flashSaleType.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(2132019677)
                } else itemView.context.getString(2132019675)
            } else ""

            // An inactive sale hides the label and drops the subscription, so expired cards stop
            // reacting to ticks.
            if (checkActiveFlashSale(data)) {
                val timeCountDownFlashSale =
                    countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt ?: "")
                if (timeCountDownFlashSale.isNotEmpty()) {
                    // EventBus throws if the same subscriber registers twice, and this runs on
                    // every tick, hence the isRegistered check.
                    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
                        .register(this)
                    binding.textViewCountdown.visible()
                    binding.textViewCountdown.background =
                        ContextCompat.getDrawable(itemView.context, 2131231163)
                    // The label and the remaining time are joined with one space; with no display
                    // type the text starts with that space.
                    setTextCountdown("$type $timeCountDownFlashSale")
                } else {
                    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
                        .unregister(this)
                    binding.textViewCountdown.gone()
                }
            } else {
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
                    .unregister(this)
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Example: with start 10:00 and end 12:00, now 09:59 gives false, 11:00 gives true,
         * exactly 12:00 still gives true because only times after the end fail, and 12:01 gives
         * false.
         */
        private fun checkActiveFlashSale(data: StoreFrontStoryItem): Boolean {
            val now = OffsetDateTime.now()
            val startedAt =
                DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
            val endedAt =
                DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now

            return (now.isEqual(startedAt) || now.isAfter(startedAt)) && !now.isAfter(endedAt)
        }

        private fun setTextCountdown(timeRemaining: String) {
            binding.textViewCountdown.text = timeRemaining
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Suppress("unused")
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                if (it.flashSale != null) {
                    setFlashSale(it)
                }
            }
        }
    }
}
