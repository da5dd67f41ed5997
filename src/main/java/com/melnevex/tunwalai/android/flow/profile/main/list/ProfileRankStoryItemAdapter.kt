/*
 * Shows up to three story items from a profile store-front section as a ranked list. Each row gets
 * its 1-based position, a rounded cover, badges, a category label, and a view or like count picked
 * by the sort order. Rows with a flash sale also get a promotion strip and a countdown. While that
 * countdown has text, the holder stays registered on the default EventBus, and each ClockManager
 * tick re-runs setFlashSale on the last bound item. The tick refreshes the countdown text, or
 * hides the countdown once the sale is over.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontStoryItem
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileRankStoryItemBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone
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
 * storeFrontType supplies the title icon and the section type sent with click tracking, sortedBy
 * decides which statistic a row shows, and placeholder is shown while a cover loads.
 */
class ProfileRankStoryItemAdapter(
    val storeFrontType: StoreFrontResponseModel.StoreFrontType,
    val sortedBy: StoreFrontResponseModel.StorySortedBy?,
    val placeholder: Drawable?,
) : ListAdapter<StoreFrontStoryItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<StoreFrontStoryItem>() {
    /**
     * Rows are matched by itemId, so an item whose other fields change keeps its row and is
     * rebound instead of being removed and inserted.
     */
    override fun areItemsTheSame(oldItem: StoreFrontStoryItem, newItem: StoreFrontStoryItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    /**
     * Any difference that StoreFrontStoryItem's equals reports makes the matched row rebind.
     */
    override fun areContentsTheSame(oldItem: StoreFrontStoryItem, newItem: StoreFrontStoryItem): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return ProfileRankStoryItemViewHolder(
            VhProfileRankStoryItemBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Only one holder type is ever created, so this guard just skips anything else.
        if (holder !is ProfileRankStoryItemViewHolder) return

        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        // Caps the row count at three, so a five-item list shows three rows and an empty list
        // shows none.
        return super.getItemCount().coerceAtMost(3)
    }

    // A null list passes through as null, which clears the adapter.
    override fun submitList(list: List<StoreFrontStoryItem>?) {
        // Only those three go to the differ, so its change notifications stay within getItemCount.
        super.submitList(list?.take(3))
    }

    inner class ProfileRankStoryItemViewHolder(
        val binding: VhProfileRankStoryItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Last bound item, read by onTick and the attach hook to redraw the flash sale without a
         * new bind.
         */
        var mData: StoreFrontStoryItem? = null
        /**
         * Each holder owns its own controller, and an empty result from it is treated below as no
         * time left.
         */
        var countdownController: CountdownController = CountdownController()

        init {
            // The block passed here redraws the flash sale of the last bound item whenever the
            // helper runs it, so a re-attached row shows a current countdown.
            stayOnEventBusWhileAttached {
                mData?.let { if (it.flashSale != null) setFlashSale(it) }
            }
        }

        fun bind(item: StoreFrontStoryItem) {
            mData = item

            binding.run {
                // bindingAdapterPosition starts at 0, so the first row reads "1". The number comes
                // from list order, not from any field of the item.
                textViewIndex.text = "${this@ProfileRankStoryItemViewHolder.bindingAdapterPosition + 1}"

                // The cover is fitted, then center-cropped, then given 8dp rounded corners, in
                // that order.
                Glide.with(itemView)
                    .load(item.imageUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(this@ProfileRankStoryItemAdapter.placeholder)
                            .transform(FitCenter(), CenterCrop(), RoundedCornersTransformation(8.dpi(), 0))
                    )
                    .into(binding.imageViewCover)

                imageViewAiCoverBadge.isVisible =
                    AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, item.isImageAiGenerated, true)
                viewAiCoverMask.isVisible =
                    AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, item.isImageAiGenerated)

                badgeEnd.isVisible = item.isEnd == true
                // The badge is hidden when exclusiveType is null or NoneExclusive, and a null type
                // sets resource 0, which leaves the badge without an image.
                badgeExclusive.isVisible = item.exclusiveType != null && item.exclusiveType != ExclusiveType.NoneExclusive
                badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)

                textViewTitle.text = item.itemName
                textViewTitle.setIcon(
                    icon = storeFrontType.contentType?.let {
                        // mutate() keeps the tint from changing other users of the same drawable,
                        // and a null contentType leaves the title without an icon.
                        ContextCompat.getDrawable(itemView.context, it.drawableRes)?.mutate()
                            ?.also { drawable ->
                                drawable.setTint(
                                    ContextCompat.getColor(itemView.context, R.color.color_icon_brand_default)
                                )
                            }
                    }
                )

                val categoryLabel = ProfileCategoryLabelMapper.map(item.categories)
                // Text is reset to empty even when hidden, so a recycled row never keeps the
                // previous item's label.
                textViewCategory.text = categoryLabel.orEmpty()
                textViewCategory.isVisible = categoryLabel != null

                // The count is shown only for ViewCount or LikeCount; any other or null sort hides
                // it, and the when below then leaves its text untouched.
                textViewStatCount.isVisible = when (sortedBy) {
                    StoreFrontResponseModel.StorySortedBy.ViewCount, StoreFrontResponseModel.StorySortedBy.LikeCount -> true
                    else -> false
                }

                when (sortedBy) {
                    StoreFrontResponseModel.StorySortedBy.ViewCount -> {
                        textViewStatCount.drawableStart(R.drawable.ic_view_count_12)
                        textViewStatCount.text = Util.getCoolFormat(item.viewCount)
                    }

                    StoreFrontResponseModel.StorySortedBy.LikeCount -> {
                        textViewStatCount.drawableStart(R.drawable.ic_love_12)
                        textViewStatCount.text = Util.getCoolFormat(item.likeCount)
                    }

                    else -> {}
                }

                // Clicking opens the item's linkUrl through scheme navigation, tagged with the
                // USER_PROFILE source and this section's type.
                root.setOnClickListener {
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        this@ProfileRankStoryItemViewHolder.getContext(),
                        item.linkUrl,
                        item.itemName,
                        null,
                        AmplitudeTrackingController.EventSource.USER_PROFILE,
                        AmplitudeBundle(
                            source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                            profileSectionType = this@ProfileRankStoryItemAdapter.storeFrontType
                        )
                    )
                }

                // FLASH SALE
                if (item.flashSale != null) {
                    // The strip is shown first, and setFlashSale may hide it again if the sale is
                    // not active right now.
                    binding.layoutPromote.root.visible()

                    setFlashSale(item)
                } else {
                    // A row rebound to an item without a flash sale stops receiving ticks meant
                    // for the previous item.
                    if (EventBus.getDefault().isRegistered(this@ProfileRankStoryItemViewHolder)) {
                        EventBus.getDefault().unregister(this@ProfileRankStoryItemViewHolder)
                    }
                    binding.layoutPromote.root.gone()
                    binding.textViewCountdown.gone()
                }
            }
        }

        fun setFlashSale(data: StoreFrontStoryItem) {

            binding.layoutPromote.textViewPromote.gone()

            var textPromote = ""
            // A FREE type picks the read-for-free label, and any other type picks the
            // check-all-chapters label. With no type, the label stays empty.
            data.flashSale?.type?.apply {
                textPromote =
                    if (value == DisplayTypeFlashSale.FREE.value) itemView.context.getString(R.string.story_cover_all_read_for_free)
                    else itemView.context.getString(R.string.story_cover_check_all_chapter)
            }

            if (checkActiveFlashSale(data)) {
                // A missing endedAt reaches the controller as an empty string.
                val result = countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt.orEmpty())
                if (result.length > 0) {
                    // EventBus rejects registering the same subscriber twice, so registration
                    // happens only on the first active tick.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }

                    binding.layoutPromote.textViewPromoteType.gone()

                    binding.textViewCountdown.visible()

                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = textPromote

                    binding.textViewCountdown.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.youtube_info_status_background)

                    // The countdown shows a fixed prefix followed by the remaining-time text.
                    setTextCountdown("\u0e2d\u0e35\u0e01 $result")
                } else {
                    // No countdown text left
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    // In this branch the promotion strip stays as it was, and only the countdown
                    // is hidden.
                    binding.textViewCountdown.gone()
                }
            } else {
                // Flash sale not active
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                // Outside the sale window both the strip and the countdown are hidden, even though
                // bind or onTick showed the strip just before.
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Check has In Time of Flash Sale
         */
        private fun checkActiveFlashSale(data: StoreFrontStoryItem): Boolean {
            // The device clock is read once, so any missing or unparsable date falls back to this
            // same instant. A missing start therefore counts as already started, and a missing end
            // counts as ending now but still active. For example, a start of 10:00 and an end of
            // 12:00 are active at 12:00 exactly and inactive at 12:01.
            val serverTime = OffsetDateTime.now()
            val startFlashSaleDate = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: serverTime
            val endFlashSaleDate = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: serverTime
            return (serverTime.isEqual(startFlashSaleDate) || serverTime.isAfter(startFlashSaleDate))
                    && !serverTime.isAfter(endFlashSaleDate)
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.apply {
                if (flashSale != null) {
                    binding.layoutPromote.root.visible()
                    setFlashSale(this)
                }
            }
        }
    }
}
