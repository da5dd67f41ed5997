/*
 * Renders one story widget card in a RecyclerView: title, category, description, cover, rating,
 * counts, badges and a flash-sale countdown. bind stores the model in mData, which onTick and the
 * block passed to stayOnEventBusWhileAttached in init read later to redraw the countdown.
 * setFlashSale registers the holder on the default EventBus only while the sale is active and the
 * countdown text is non-empty, so ClockManager.TickInfo events reach onTick; otherwise it
 * unregisters and hides the countdown.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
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
import com.melnevex.tunwalai.android.databinding.VhStoryWidgetIndicatorBinding
import com.melnevex.tunwalai.android.kotlin.gone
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

class ItemWidgetIndicatorViewHolder(val binding: VhStoryWidgetIndicatorBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind; while null, onTick and the init block do nothing.
     */
    var mData: CategorySubWidgetModel? = null
    /**
     * Each holder has its own controller, which turns the sale's endedAt string into the countdown
     * text.
     */
    var countdownController = CountdownController()

    init {
        stayOnEventBusWhileAttached {
            // Only models with a flash sale get their countdown redrawn here; other models keep
            // whatever bind set.
            mData?.let { if (it.novelComicFlashSale != null) setFlashSale(it) }
        }
    }

    fun bind(
        model: CategorySubWidgetModel,
        mSequence: Int,
        mSequenceName: List<String>,
        source: AmplitudeTrackingController.EventSource
    ) {
        // Stored first so that ticks arriving after a rebind read this row's model and not the one
        // the holder showed before.
        this.mData = model
        val coverName = model.name
        // The same name and image view are passed to onOpenActivityByScheme on click, so the
        // transition name and the navigation call stay paired.
        ViewCompat.setTransitionName(binding.imageViewWidget, coverName)
        // The listener captures this bind's model, sequence and source; the next bind replaces it.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.linkUrl,
                coverName,
                binding.imageViewWidget,
                source = source,
                amplitudeBundle = AmplitudeBundle(
                    source = source,
                    recommend = null,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                        mSequence,
                        mSequenceName
                    ),
                )
            )

            // data api tracking
            model.clickUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        }

        binding.imageViewEndStat.visibility = if (model.isEnd) View.VISIBLE else View.GONE
        binding.textViewWidgetTitle.text = model.name
        binding.textViewWidgetCatagory.text = model.groupDesc
        binding.textViewWidgetDesc.text = model.description

        Glide.with(itemView.context)
            .load(
                AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                    itemView.context,
                    model
                )
            )
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.bg_shelf_placeholder)
            )
            .into(binding.imageViewWidget)

        // A rating of exactly 0f hides the label; otherwise one decimal in the default locale,
        // e.g. 4.25f gives "4.3".
        if (model.rating == 0f) {
            binding.textReviewCount.gone()
        } else {
            binding.textReviewCount.visible()
            binding.textReviewCount.text = String.format("%.1f", model.rating)
        }
        binding.textViewChapterCount.text =
            NumberUtils.getShortNumberFormatted(model.chapterCount)
        // A missing viewCount is formatted as 0.
        binding.textViewViewCount.text =
            NumberUtils.getShortNumberFormatted(model.viewCount ?: 0L)

        // Null and NoneExclusive hide the badge.
        binding.badgeExclusive.visibility =
            if (model.exclusiveType != null && model.exclusiveType !== ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // With no exclusive type, resource id 0 is set; the badge is already gone in that case, as
        // it is for NoneExclusive.
        binding.badgeExclusive.setImageResource(
            model.exclusiveType?.drawableRes ?: 0
        )
        binding.imageViewAiCoverBadge.visibility = if (
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                itemView.context,
                model,
                true
            )
        ) View.VISIBLE else View.GONE
        binding.viewAiCoverMask.visibility = if (
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                itemView.context,
                model
            )
        ) View.VISIBLE else View.GONE
        binding.textViewWidgetTitle
            .drawableStart(model.contentTypeDrawableRes)
        binding.textViewWidgetDesc
            .drawableStart(model.goldMedalDrawableRes)

        // Without a sale the countdown is hidden, so a recycled view does not keep the previous
        // row's countdown.
        if (model.novelComicFlashSale != null) {
            setFlashSale(model)
        } else {
            binding.textViewCountdown.gone()
        }
    }

    /**
     * Runs on the main thread for each clock tick while registered; the countdown is recomputed
     * from mData, not from tickInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let { data ->
            if (data.novelComicFlashSale != null) {
                setFlashSale(data)
            } else {
                binding.textViewCountdown.gone()
            }
        }
    }

    fun setFlashSale(data: CategorySubWidgetModel) {
        // FREE sales get their own label; a null type gives an empty label, so the shown text then
        // starts with a space.
        val displayType = data.novelComicFlashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) {
                itemView.context.getString(R.string.flash_sale_end_in_free)
            } else {
                itemView.context.getString(R.string.flash_sale_end_in)
            }
        }.orEmpty()

        // Registration for ticks depends on both the time window and a non-empty countdown, so
        // ticks stop once the text runs out.
        if (checkActiveFlashSale(data)) {
            //text countdown
            val text = countdownController.updateTextCountDownFlashSale(
                data.novelComicFlashSale?.endedAt.orEmpty()
            )
            if (text.isNotEmpty()) {
                // The isRegistered check is needed because EventBus throws when the same
                // subscriber is registered twice.
                if (EventBus.getDefault().isRegistered(this).not()) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewCountdown.visible()
                val drawable =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_flash_sale
                    )
                binding.textViewCountdown.background = drawable
                setTextCountdown("$displayType $text")
            } else {
                // Unregistering here stops further onTick calls, so the countdown is not redrawn
                // again by ticks.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewCountdown.gone()
        }
    }

    /**
     * If DateTimeUtils.getDateTime returns null for a bound, that bound becomes now, which passes
     * its own test; with both bounds null the sale counts as active.
     */
    private fun checkActiveFlashSale(widgetModel: CategorySubWidgetModel): Boolean {
        val now = OffsetDateTime.now()

        val startedAt = DateTimeUtils.getDateTime(widgetModel.novelComicFlashSale?.startedAt) ?: now
        val endedAt = DateTimeUtils.getDateTime(widgetModel.novelComicFlashSale?.endedAt) ?: now

        // Both ends are inclusive: a sale from 10:00 to 12:00 is active at exactly 10:00 and at
        // exactly 12:00, and isEqual compares instants regardless of offset.
        return (now.isEqual(startedAt) || now.isAfter(startedAt)) && !now.isAfter(endedAt)
    }

    private fun setTextCountdown(text: String) {
        binding.textViewCountdown.text = text
    }
}
