/*
 * Draws one novel search result row and keeps its flash-sale countdown up to date. bind stores the
 * item in mData, fills in the cover, text and badges, and makes a click open either the comic or
 * the story detail screen. For a flash-sale item, setFlashSale checks the sale window. While
 * countdown text exists, it registers the holder on the default EventBus so each ClockManager tick
 * calls onTick, which reruns setFlashSale with mData. Once the window ends or the text is empty,
 * the holder unregisters and the ticks stop redrawing it.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemNovelSearchListBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchNovelViewHolder(val binding: ItemNovelSearchListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * This is the item from the last bind. It stays null before the first bind, and in that case
     * the init callback and onTick do nothing.
     */
    var mData: CategorySearchModel? = null
    /**
     * Each holder has its own controller, which turns the sale end time into countdown text.
     */
    private var countdownController = CountdownController()

    init {
        // Redraws the flash sale only when the current item has one.
        stayOnEventBusWhileAttached {
            mData?.takeIf { it.flashSale != null }?.let { setFlashSale(it) }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: CategorySearchModel) {
        // Stored before any view work, so a tick that arrives later redraws this item and not the
        // one from a recycled holder.
        mData = item
        // The cover source comes from the URL and the AI flag, is centre-cropped, and is cached on
        // disk.
        Glide.with(itemView.context)
            .load(
                AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                    context = itemView.context,
                    imageUrl = item.storyImageUrl,
                    isImageAiGenerated = item.isImageAiGenerated
                )
            )
            .apply(RequestOptions.centerCropTransform())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .into(binding.imageViewCover)
        binding.textViewNovelTitle.setSpanString(item.storyTitle)
        binding.textViewNovelAuthor.text = item.writerNickname
        ViewCompat.setTransitionName(binding.imageViewCover, item.storyTitle)
        // Needs a gold medal writer with exactly NoneExclusive. A null exclusiveType hides the
        // badge too.
        binding.imageViewNovelMedalBadge.visibility =
            if (item.isGoldMedalWriter && item.exclusiveType == ExclusiveType.NoneExclusive) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.imageViewEndBadge.visibility =
            if (item.isEnd) View.VISIBLE else View.GONE
        binding.textViewNovelViewCount.text = item.storyViewCountDisplay
        binding.textViewNovelCommentCount.text = item.storyCommentCountDisplay
        binding.textViewNovelDate.text =
            DateUtils.formatDurationDisplay(itemView.context, item.storyUpdateTime)

        // isComic picks the detail screen. Both paths pass the id as text and tag the source as
        // SEARCH.
        itemView.setOnClickListener {
            if (item.isComic) {
                ActivityNavigate.getInstance()
                    .onOpenComicStoryDetailActivity(
                        context = itemView.context,
                        storyID = "${item.storyId}",
                        title = item.storyTitle,
                        source = AmplitudeTrackingController.EventSource.SEARCH
                    )
            } else {
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                    itemView.context,
                    "${item.storyId}",
                    item.storyTitle,
                    source = AmplitudeTrackingController.EventSource.SEARCH
                )
            }
        }

        //Content Type
        binding.imageViewContentType.setImageResource(item.getTDisplayContentType().drawableRes)
        // Shown for any exclusive type that is non-null and not NoneExclusive.
        binding.badgeExclusive.visibility = if (item.exclusiveType != null && item.exclusiveType != ExclusiveType.NoneExclusive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A null type sets resource 0, and the badge is already hidden in that case.
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
        binding.imageViewAiCoverBadge.visibility = if (AiGeneratedCoverDisplayHelper
                .shouldShowAiBadge(itemView.context, item.isImageAiGenerated, true)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.viewAiCoverMask.visibility = if (AiGeneratedCoverDisplayHelper
                .shouldShowAiCoverMask(itemView.context, item.isImageAiGenerated)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Both views are hidden when there is no sale, because a recycled holder may still show
        // the previous row's promote views.
        if (item.flashSale != null) {
            binding.layoutPromote.root.visible()
            setFlashSale(item)
        } else {
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }

    private fun setFlashSale(data: CategorySearchModel) {
        // The plain promote label is hidden on every pass, including each tick.
        binding.layoutPromote.textViewPromote.gone()

        // Stays empty when either the flash sale or its type is null. The FREE check compares by
        // value.
        var accessTypeStr = ""
        data.flashSale?.let { flashSale ->
            flashSale.type?.let { type ->
                accessTypeStr = if (type.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.text_flashSale_access_type_free)
                } else {
                    itemView.context.getString(R.string.text_flashSale_access_type_buy_item)
                }
            }
        }

        if (checkActiveFlashSale(data)) {
            val countDowntText = countdownController.updateTextCountDownFlashSale(
                data.flashSale?.endedAt ?: ""
            )
            // Empty countdown text counts as no countdown. The holder unregisters and hides the
            // countdown, but the promote layout stays visible.
            if (countDowntText.isNotEmpty()) {
                // Guarded because every tick calls this method, and EventBus throws if the same
                // subscriber registers twice.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.layoutPromote.textViewPromoteType.gone()
                binding.textViewCountdown.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.text = accessTypeStr
                binding.textViewCountdown.setBackground(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_rounded_corner_5_red
                    )
                )
                setTextCountdown("อีก $countDowntText")
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            // Outside the sale window, the whole promote block and the countdown are hidden.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }

    /**
     * The window includes both ends. A time for which getDateTime returns null falls back to now.
     * For example, a null start with tomorrow's end counts as active, and when both are null the
     * start equals now and the check passes.
     */
    private fun checkActiveFlashSale(data: CategorySearchModel): Boolean {
        val today = OffsetDateTime.now()
        val startDate = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: today
        val endDate = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: today
        return (today.isEqual(startDate) || today.isAfter(startDate)) && !today.isAfter(endDate)
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }

    /**
     * Runs on the main thread because it changes views. It re-checks the sale on each tick, so the
     * countdown text updates and the sale's end is picked up without a rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let { data ->
            if (data.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }
    }
}
