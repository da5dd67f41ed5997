/*
 * Binds catalog gallery items into a RecyclerView list, each row showing a cover image, text
 * stats, badges and an optional flash-sale countdown. ListAdapter diffs submitted lists with
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK, and bind fills a row. When the item has a flash sale,
 * setFlashSale decides whether the sale is active and registers the holder on the default
 * EventBus. After that, each ClockManager.TickInfo reaches onTick, which calls setFlashSale again
 * to refresh the countdown. Registration is dropped once the sale is inactive, the countdown text
 * comes back empty, or the row is rebound to an item with no sale. mSequence and mSequenceName are
 * shared by every row and read only when a row is clicked.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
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
import com.melnevex.tunwalai.android.databinding.FragmentGalleryHomeWidgetBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CatalogGalleryDisplayAdapter :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * Section position and names passed into the story-detail tracking bundle; they are read
     * inside the click listener, so values set after binding still apply to later clicks.
     */
    var mSequence: Int = 0
    var mSequenceName: List<String> = listOf()

    /**
     * Every row uses the same holder type, so viewType is ignored; the binding is inflated without
     * attaching, leaving RecyclerView to add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CatalogGalleryDisplayViewHolder(
            FragmentGalleryHomeWidgetBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CatalogGalleryDisplayViewHolder -> holder.bind(getItem(position))
        }
    }

    inner class CatalogGalleryDisplayViewHolder(val binding: FragmentGalleryHomeWidgetBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Last item bound here; the event-bus block and onTick read it to redraw the countdown,
         * and it stays null until the first non-null bind.
         */
        var mData: CategorySubWidgetModel? = null
        var countdownController: CountdownController =
            CountdownController()

        init {
            // When this block runs, it redraws the flash sale of the last bound item, doing
            // nothing before the first bind or for items without a sale.
            stayOnEventBusWhileAttached {
                mData?.let { if (it.novelComicFlashSale != null) setFlashSale(it) }
            }
        }

        fun bind(data: CategorySubWidgetModel?) {
            // A null item leaves the previous item's views and mData in place.
            if (data == null) return
            mData = data
            // The same cover source is loaded twice: once center-cropped as the background and
            // once uncropped as the foreground, both showing the default placeholder while
            // loading.
            Glide.with(itemView)
                .load(
                    AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                        itemView.context,
                        data
                    )
                )
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.img_default_diplay)
                )
                .into(binding.imageViewBg)
            Glide.with(itemView)
                .load(
                    AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                        itemView.context,
                        data
                    )
                )
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.img_default_diplay)
                )
                .into(binding.imageViewWidget)
            // The listener captures this data, so the click opens this item's linkUrl, passing
            // imageViewWidget along, then reports clickUrl to the third-party tracker only when it
            // is non-null.
            binding.clContent.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    data.linkUrl,
                    data.name,
                    binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.HOME,
                        null,
                        AmplitudeViewStoryDetailBundle(
                            sectionSequence = mSequence,
                            sectionName = mSequenceName
                        )
                    )
                )
                data.clickUrl?.let {
                    TrackerThirdPartyAPI.getSendData(it)
                }
            }
            binding.imageViewEndStat.setVisibility(
                if (data.isEnd) View.VISIBLE else View.GONE
            )
            binding.textViewWidgetTitle.text = data.name
            binding.textViewWidgetCatagory.text = data.groupDesc
            binding.textViewWidgetDesc.text = data.description
            binding.textViewWidgetSyno.setVisibility(
                if (data.synopsis?.isNotEmpty() == true) View.VISIBLE else View.GONE
            )
            data.synopsis?.let { binding.textViewWidgetSyno.text = it }

            // A rating of exactly zero hides the label; otherwise it shows one decimal in the
            // default locale, e.g. 4.0 becomes 4.0 and 3.75 becomes 3.8.
            if (data.rating == 0f) {
                binding.textReviewCount.gone()
            } else {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", data.rating)
            }
            binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(
                data.chapterCount
            )
            // A missing view count is shown as the formatted value of zero.
            binding.textViewViewCount.text = NumberUtils.getShortNumberFormatted(
                data.viewCount ?: 0L
            )
            // The badge shows only for a non-null type other than NoneExclusive; with a null type
            // the image resource is 0.
            binding.badgeExclusive.setVisibility(
                if (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            )
            binding.badgeExclusive.setImageResource(
                data.exclusiveType?.drawableRes ?: 0
            )
            binding.imageViewAiCoverBadge.setVisibility(
                if (
                    AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                        itemView.context,
                        data,
                        true
                    )
                ) View.VISIBLE else View.GONE
            )
            binding.viewAiCoverMask.setVisibility(
                if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, data)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            binding.textViewWidgetTitle.drawableStart(data.contentTypeDrawableRes)
            binding.textViewWidgetDesc.drawableStart(data.goldMedalDrawableRes)

            // Without a flash sale the holder leaves the event bus, so a recycled row that showed
            // a countdown for an earlier item stops getting ticks.
            if (data.novelComicFlashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Called from bind, from the event-bus block and from every tick; each run recomputes the
         * state from the item and the current time instead of keeping any.
         */
        fun setFlashSale(data: CategorySubWidgetModel) {
            binding.layoutPromote.textViewPromote.gone()
            // The label is the free-sale string when the sale type value equals FREE, the discount
            // string for any other value, and empty when the sale or its type is missing.
            val type =
                data.novelComicFlashSale?.type?.value?.let {
                    if (it == DisplayTypeFlashSale.FREE.value) {
                        itemView.context.getString(R.string.lables_flash_free)
                    } else {
                        itemView.context.getString(R.string.lables_flash_discount)
                    }
                } ?: ""

            // Three outcomes: active with countdown text registers for ticks and shows the
            // countdown; active with empty text unregisters and hides only the countdown; inactive
            // unregisters and hides the whole promotion block.
            if (checkActiveFlashSale(data)) {
                val expiredText = countdownController.updateTextCountDownFlashSale(
                    data.novelComicFlashSale?.endedAt ?: ""
                )
                if (expiredText.isNotEmpty()) {
                    // The check keeps repeated ticks from registering the same holder twice.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = type
                    binding.textViewCountdown.setBackground(
                        ContextCompat.getDrawable(itemView.context, R.drawable.shape_radius2_orange)
                    )
                    setTextCountdown("อีก $expiredText")
                } else {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewCountdown.gone()
                }
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Active means start <= now <= end, with both ends inclusive. A start or end for which
         * getDateTime returns null falls back to now, so that bound always passes. Example: with
         * start 10:00 and end 12:00, the result is true at 11:00 and 12:00 and false at 12:01.
         */
        private fun checkActiveFlashSale(data: CategorySubWidgetModel): Boolean {
            val currentTime = OffsetDateTime.now()
            val startFlashSale =
                DateTimeUtils.getDateTime(
                    data.novelComicFlashSale?.startedAt
                ) ?: currentTime
            val endFlashSale =
                DateTimeUtils.getDateTime(
                    data.novelComicFlashSale?.endedAt
                ) ?: currentTime
            return ((currentTime.isEqual(startFlashSale) ||
                    currentTime.isAfter(startFlashSale)) &&
                    !currentTime.isAfter(endFlashSale))
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        /**
         * Countdown event
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            // Runs on the main thread for each ClockManager.TickInfo while registered, ignoring
            // the tick's content; setFlashSale unregisters the holder once the sale ends or the
            // countdown text is empty.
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
