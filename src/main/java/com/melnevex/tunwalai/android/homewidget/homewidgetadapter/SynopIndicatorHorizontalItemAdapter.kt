/*
 * Shows a horizontal list of story cards from CategorySubWidgetModel items and diffs list updates
 * with a shared callback. Each bind sends the item's impression URLs, then the ViewHolder fills
 * the cover, texts, badges and a click handler that opens the item's link with the adapter's
 * current sequence data. Flash-sale items get a promo label and a countdown. While the sale is
 * active and the countdown text is not empty, the holder registers itself on the default EventBus
 * so ClockManager ticks call setFlashSale again. It unregisters once the sale is over or the
 * countdown text comes back empty.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemSynopIndicatorHorizontalBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import java.time.OffsetDateTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class SynopIndicatorHorizontalItemAdapter :
    ListAdapter<CategorySubWidgetModel, SynopIndicatorHorizontalItemAdapter.ViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {

    /**
     * Click listeners read this field and mSequenceName when a click happens, not when a row is
     * bound, so a later setSequence reaches rows that are already bound.
     */
    var mSequence: Int = 0
    var mSequenceName = listOf<String>()
    /**
     * Does not notify the adapter, because nothing shown on the card depends on these values.
     */
    fun setSequence(sequence: Int, nameList: List<String>) {
        mSequence = sequence
        mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SynopIndicatorHorizontalItemAdapter.ViewHolder {
        return ViewHolder(
            ItemSynopIndicatorHorizontalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SynopIndicatorHorizontalItemAdapter.ViewHolder, position: Int) {
        // Guards getItem, which would throw on an empty list.
        if (currentList.size > 0) {
            val data = getItem(position)

            // Each URL is sent on its own when it is non-null, and this runs on every bind, so a
            // row scrolled off and back sends its impressions again.
            data.thirdPartyImpressionUrl?.let { url -> TrackerThirdPartyAPI.getSendData(url) }
            data.impressionUrl?.let { url -> TrackerThirdPartyAPI.getSendData(url) }

            holder.bind(data)
        }
    }

    override fun getItemCount() = currentList.size

    inner class ViewHolder(val binding: ItemSynopIndicatorHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the item last bound to this recycled holder, so the init block and onTick always
         * act on the row's current item and not on an earlier one.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * Each holder has its own controller, which turns the sale's endedAt into the countdown
         * text.
         */
        var countdownController = CountdownController()

        init {
            // The block re-applies flash-sale state from mData, but only when the item has a sale.
            // When it runs is decided by the helper.
            stayOnEventBusWhileAttached {
                mData?.let { data ->
                    if (data.novelComicFlashSale != null) {
                        setFlashSale(data)
                    }
                }
            }
        }

        fun bind(data: CategorySubWidgetModel) {
            mData = data
            Glide.with(itemView.context)
                .load(
                    AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                        itemView.context,
                        data
                    )
                )
                .apply(RequestOptions().placeholder(R.drawable.image_place_holder))
                .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = data.name
            binding.textViewWidgetCatagory.text = data.groupDesc
            binding.textViewWidgetAuthor.text = data.description
            // The view is hidden when the synopsis is null or empty. When it is null the old text
            // stays, but the view is hidden.
            binding.textViewWidgetDesc.isVisible = !data.synopsis.isNullOrEmpty()
            data.synopsis?.let {
                binding.textViewWidgetDesc.text = it
            }
            // The title becomes the cover's transition name, which matches the image view passed
            // to the navigation call below.
            itemView.also { ViewCompat.setTransitionName(binding.imageViewWidget, data.name) }
            binding.imageViewEndStat.isVisible = data.isEnd
            // Exactly 0f hides the rating. Any other value gets one decimal in the device's
            // default locale, so 4.56 shows as "4.6".
            if (data.rating == 0f) {
                binding.textReviewCount.gone()
            } else {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", data.rating)
            }
            binding.textViewChapterCount.text =
                NumberUtils.getShortNumberFormatted(data.chapterCount)
            // A null view count is shown as the formatted value of 0.
            binding.textViewViewCount.text =
                NumberUtils.getShortNumberFormatted(data.viewCount ?: 0L)
            // Null and NoneExclusive hide the badge.
            binding.badgeExclusive.isVisible = data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive
            // Resource 0 is used when the type is null, which clears the image on a hidden badge.
            binding.badgeExclusive.setImageResource(
                data.exclusiveType?.drawableRes ?: 0
            )

            binding.imageViewAiCoverBadge.isVisible =
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, data, true)
            binding.viewAiCoverMask.isVisible =
                AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, data)
            binding.textViewWidgetTitle.drawableStart(data.contentTypeDrawableRes)
            binding.textViewWidgetAuthor.drawableStart(data.goldMedalDrawableRes)
            // The listener is replaced on every bind, so it always uses this bind's data and never
            // a recycled row's old item.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    data.linkUrl,
                    data.name,
                    binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.HOME,
                        null,
                        AmplitudeViewStoryDetailBundle(
                            mSequence,
                            mSequenceName
                        )
                    )
                )
                // The click tracking URL is sent after navigation is started, and only if the item
                // has one.
                data.clickUrl?.let { url -> TrackerThirdPartyAPI.getSendData(url) }
            }
            // Without a sale, the promo views are hidden here. The promo root is shown before
            // setFlashSale, which may hide it again.
            if (data.novelComicFlashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        fun setFlashSale(data: CategorySubWidgetModel) {
            // The generic promote text is always hidden. Only the flash-sale type label is used in
            // this layout.
            binding.layoutPromote.textViewPromote.gone()
            var promoteType: String? = ""
            val flashSaleType = data.novelComicFlashSale?.type
            if (flashSaleType != null) {
                // The FREE type gives the free label and any other type gives the cheap-price
                // label. With a null type, promoteType stays an empty string.
                promoteType = if (flashSaleType.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.label_free)
                } else {
                    itemView.context.getString(R.string.label_cheap_price)
                }
            }
            if (checkActiveFlashSale(data)) {
                // A missing endedAt is passed as an empty string, and the result is handled in the
                // branch below.
                var textUpdate = countdownController.updateTextCountDownFlashSale(
                    data.novelComicFlashSale?.endedAt
                        ?: ""
                )

                // An empty countdown text hides the countdown and stops ticks, even while the sale
                // window is still open.
                if (textUpdate.isNotEmpty()) {
                    // The isRegistered check comes first because EventBus throws when the same
                    // subscriber is registered twice. Every tick re-runs this path.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = promoteType
                    binding.textViewCountdown.background =
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.background_home_countdown_promotion
                        )
                    // Adds a fixed prefix word before the countdown text.
                    textUpdate = "อีก $textUpdate"
                    setTextCountdown(textUpdate)
                } else {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewCountdown.gone()
                }
            } else {
                // Outside the sale window, both the promo block and the countdown are hidden, and
                // the holder stops listening for ticks.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * The window includes both ends. With start 10:00 and end 12:00, it is active at 10:00,
         * 11:00 and 12:00, and inactive at 12:00:01. When a date yields null it becomes now, so a
         * missing start counts as already started. A missing end counts as still open at that
         * moment, since now is not after itself.
         */
        private fun checkActiveFlashSale(data: CategorySubWidgetModel): Boolean {
            val now = OffsetDateTime.now()
            val startedAt = DateTimeUtils.getDateTime(data.novelComicFlashSale?.startedAt) ?: now
            val endedAt = DateTimeUtils.getDateTime(data.novelComicFlashSale?.endedAt) ?: now
            return (now.isEqual(startedAt) || now.isAfter(startedAt)) && !now.isAfter(endedAt)
        }

        private fun setTextCountdown(time: String?) {
            binding.textViewCountdown.text = time
        }

        // Refreshes the flash sale countdown on every clock tick
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            // This handler runs only while the holder is registered, so ticks stop once
            // setFlashSale unregisters it. A sale that has been removed from mData hides the promo
            // views.
            mData?.let { data ->
                if (data.novelComicFlashSale != null) {
                    binding.layoutPromote.root.visible()
                    setFlashSale(data)
                } else {
                    binding.layoutPromote.root.gone()
                    binding.textViewCountdown.gone()
                }
            }
        }
    }
}
