/*
 * Binds one comic story to a grid cell: cover, AI-cover badge, exclusive badge, title with a
 * content-type icon, chapter count, and a status overlay. A single label shows either a flash-sale
 * countdown, when the story has a flash sale, or a countdown until the story can be promoted
 * again. While a countdown has text, the holder registers itself on the default EventBus, and each
 * ClockManager.TickInfo calls refreshCountdown. refreshCountdown repeats the same choice for the
 * last bound model. The holder unregisters when the countdown text is empty, the sale is inactive,
 * or the promotion period has passed.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyComicStoryGridViewHolder(
    val binding: VhNovelWriteStoryGridBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The last model given to bind. Clock ticks read this field, so it must always refer to the
     * story currently shown by this recycled holder.
     */
    private var mData: MyComicStoryModel? = null
    private var countdownController: CountdownController = CountdownController()

    init {
        // The block passed to stayOnEventBusWhileAttached recomputes the label from mData whenever
        // that helper runs it.
        stayOnEventBusWhileAttached {
            refreshCountdown()
        }
    }

    private fun hideCountdown() {
        // greenrobot EventBus throws when a subscriber registers twice. Every register and
        // unregister in this class is therefore guarded by isRegistered.
        if (EventBus.getDefault().isRegistered(this@MyComicStoryGridViewHolder)) {
            EventBus.getDefault().unregister(this@MyComicStoryGridViewHolder)
        }
        binding.textViewDiscountPercent.gone()
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: MyComicStoryModel?, listener: OnItemClickListener<String>?) {
        // Stored before any countdown logic runs, so ticks that arrive later use this story and
        // not the one the holder showed before.
        mData = data
        Glide.with(itemView).load(data?.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.il_placeholder).centerCrop())
            .into(binding.imageViewCover)
        //////////// set AI Cover Badge ////////////
        val isAiGenerated = data?.isImageAiGenerated == true
        binding.imageViewAiCoverBadge.isVisible = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
            itemView.context,
            isAiGenerated
        )
        binding.viewAiCoverMask.isVisible = false
        //////////// end set AI Cover Badge ////////////
        binding.badgeExclusive.isVisible = data?.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.setImageResource(data?.exclusiveType?.drawableRes ?: 0)
        binding.textViewStoryName.text = data?.title
        // A null model or null displayContentType falls back to the Comic icon. The icon is then
        // tinted with the brand colour.
        binding.textViewStoryName.setCompoundDrawablesWithIntrinsicBounds((data?.displayContentType
            ?: DisplayContentType.Comic).drawableRes, 0, 0, 0)
        TextViewCompat.setCompoundDrawableTintList(
            binding.textViewStoryName,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.color_icon_brand_default
                )
            )
        )
        itemView.setOnClickListener {
            // The story id is sent as a string, or as an empty string when the model or its id is
            // null. The position is read when the click happens, not when the row is bound.
            listener?.onItemClick(bindingAdapterPosition, data?.storyId?.toString().orEmpty())
        }
        binding.imageViewEnd.setVisibility(if (data?.isEnd == true) View.VISIBLE else View.GONE)
        binding.textViewNovelChapterCount.text =
            "จำนวนตอน: " + NumberUtils.getNumberFormat(
                data?.chapterCount ?: 0
            )
        data?.run {
            // A closed sale takes priority over status. Status 0 and status 2 each get their own
            // overlay image and label. Any other status hides the overlay.
            when {
                data.isClosingPurchase -> {
                    binding.layoutCoverImg.root.visible()
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.series_cover_forsale)
                    binding.layoutCoverImg.textViewCoverDetail.text = "ปิดการขาย"
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                        ContextCompat.getColor(
                            this@MyComicStoryGridViewHolder.itemView.context,
                            sg.bigo.ads.R.color.white
                        )
                    )
                }
                data.status == 0 -> {
                    binding.layoutCoverImg.root.visible()
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.series_cover_wait)
                    binding.layoutCoverImg.textViewCoverDetail.text = "ซ่อน"
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                        ContextCompat.getColor(
                            this@MyComicStoryGridViewHolder.itemView.context,
                            sg.bigo.ads.R.color.white
                        )
                    )
                }
                data.status == 2 -> {
                    binding.layoutCoverImg.root.visible()
                    binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_18_story_cover)
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                        ContextCompat.getColor(
                            this@MyComicStoryGridViewHolder.itemView.context,
                            sg.bigo.ads.R.color.white
                        )
                    )
                }
                else -> binding.layoutCoverImg.root.gone()
            }

            // A flash sale takes priority. Otherwise the promotion countdown is shown only while
            // the promotion period has not yet passed.
            if (flashSale != null) {
                setFlashSale(data)
            } else {
                if (!checkCanPromoteThisStory(lastestPromoteDate.orEmpty())) updateTextCountDown(data) else hideCountdown()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        refreshCountdown()
    }

    private fun refreshCountdown() {
        // When no model has been bound, the tick does nothing and the label keeps its current
        // state.
        mData?.run {
            if (flashSale != null) {
                setFlashSale(mData)
            } else {
                if (!checkCanPromoteThisStory(lastestPromoteDate.orEmpty())) updateTextCountDown(mData) else hideCountdown()
            }
        }
    }

    fun setFlashSale(data: MyComicStoryModel?) {
        data?.run {
            // The label prefix depends on the flash-sale type: the FREE type gets one string and
            // any other type gets the other. A null type gives an empty prefix.
            val type = flashSale?.type?.let {
                if (it.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.str_sale_free_forever)
                } else {
                    itemView.context.getString(R.string.str_sale_forever)
                }
            } ?: ""
            if (checkActiveFlashSale(data)) {
                val textCountDown = countdownController.updateTextCountDownFlashSale(
                    flashSale?.endedAt.orEmpty()
                )
                // An empty countdown string means the sale has no time left to show. In that case
                // the holder stops listening for ticks and hides the label.
                if (textCountDown.isNotEmpty()) {
                    if (!EventBus.getDefault().isRegistered(this@MyComicStoryGridViewHolder)) {
                        EventBus.getDefault().register(this@MyComicStoryGridViewHolder)
                    }
                    binding.textViewDiscountPercent.visible()
                    // The flash-sale countdown uses bg_els_time, while the promotion countdown
                    // uses bg_els_write_time, so the two look different.
                    binding.textViewDiscountPercent.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_els_time)
                    setTextCountdown("$type $textCountDown")
                } else {
                    if (EventBus.getDefault().isRegistered(this@MyComicStoryGridViewHolder)) {
                        EventBus.getDefault().unregister(this@MyComicStoryGridViewHolder)
                    }
                    binding.textViewDiscountPercent.gone()
                }
            } else {
                if (EventBus.getDefault().isRegistered(this@MyComicStoryGridViewHolder)) {
                    EventBus.getDefault().unregister(this@MyComicStoryGridViewHolder)
                }
                binding.textViewDiscountPercent.gone()
            }
        }
    }

    /**
     * Both ends of the window are inclusive. When getDateTime returns null for a bound, that bound
     * is replaced with the same "now" value, so that check passes. For example, with no start and
     * an end one hour ago, the start check passes but the end check fails, and the result is
     * false. With both bounds missing, the result is true.
     */
    fun checkActiveFlashSale(data: MyComicStoryModel): Boolean {
        val timeStampCurrent: OffsetDateTime = OffsetDateTime.now()
        var timeStampStart = DateTimeUtils.getDateTime(data.flashSale?.startedAt)
        if (timeStampStart == null) timeStampStart = timeStampCurrent
        var timeStampEnd = DateTimeUtils.getDateTime(data.flashSale?.endedAt)
        if (timeStampEnd == null) timeStampEnd = timeStampCurrent
        return (timeStampCurrent.isEqual(timeStampStart) || timeStampCurrent.isAfter(timeStampStart)) && !timeStampCurrent.isAfter(
            timeStampEnd
        )
    }

    private fun setTextCountdown(time: String) {
        binding.textViewDiscountPercent.text = time
    }

    fun checkCanPromoteThisStory(lastDatePromoteString: String): Boolean {
        // An empty last-promote date means the story has never been promoted, so it can be
        // promoted now and no countdown is shown.
        if (lastDatePromoteString.isEmpty()) return true

        // The period in hours comes from the app settings, defaulting to 2. updateTextCountDown
        // uses the same default, so both agree on when the period ends.
        val storyPromotePeriod: Int =
            AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
        val now = Calendar.getInstance()
        now.time = Date()
        val twoHoursLater = Calendar.getInstance()
        // A date that DateUtils.parseToDate cannot read is treated as now. Now is never after now
        // plus a positive period, so the countdown path is taken.
        val lastDate =
            DateUtils.parseToDate(lastDatePromoteString) ?: OffsetDateTime.now().getUtcToZoneDefault()
        twoHoursLater.time = Date.from(lastDate.toInstant())
        twoHoursLater.add(Calendar.HOUR_OF_DAY, storyPromotePeriod)
        // True only when now is strictly after the last promote time plus the period. For example,
        // with a promote at 10:00 and a period of 2, the result at 11:30 is false, so the
        // countdown shows, and at 12:01 it is true.
        return now.after(twoHoursLater)
    }

    @SuppressLint("SetTextI18n")
    fun updateTextCountDown(data: MyComicStoryModel?) {
        setTextCountdown("อีก ${DateUtils.format(data?.lastestPromoteDate, "dd MMM yyyy HH:mm")}")
        data?.run {
            // The remaining time is worked out from the last promote date and the period hours. An
            // empty result means nothing is left to count down.
            val period =
                countdownController.updateTextCountDownWithHours(
                    lastestPromoteDate.orEmpty(),
                    AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
                )
            // When time remains, the holder subscribes to ticks and shows the label with "อีก"
            // before the period. Otherwise it unsubscribes and hides the label.
            if (period.isNotEmpty()) {
                if (!EventBus.getDefault().isRegistered(this@MyComicStoryGridViewHolder)) {
                    EventBus.getDefault().register(this@MyComicStoryGridViewHolder)
                }
                binding.textViewDiscountPercent.visible()
                binding.textViewDiscountPercent.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_els_write_time)
                setTextCountdown("อีก $period")
            } else {
                if (EventBus.getDefault().isRegistered(this@MyComicStoryGridViewHolder)) {
                    EventBus.getDefault().unregister(this@MyComicStoryGridViewHolder)
                }
                binding.textViewDiscountPercent.gone()
            }
        }
    }

    companion object
}
