/*
 * Binds one published comic chapter row: the promotion label and struck-through full price, the
 * coin badge, the title, the last-update time and the draft marker. It also runs two countdowns on
 * a main-looper handler, one for the early-access badge and one for the scheduled publish time.
 * bind keeps the item in boundInfo, so reattaching the view restarts both countdowns from that
 * item, and detaching stops them. When the schedule countdown ends, it changes the shared item to
 * the shown status and hides the schedule views.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class EditComicDetailPublishChapterViewHolder(val binding: ChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root), CountdownRunnable.OnActionListener,
    View.OnAttachStateChangeListener {

    /**
     * The early-access countdown reports to this holder's own onTick/onFinish, while the schedule
     * countdown uses an anonymous listener built in setupSchedulePost.
     */
    val countdownEarlyAccessRunnable by lazy { CountdownRunnable() }
    val countdownSchedulePostRunnable by lazy { CountdownRunnable() }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val dateFormat = "dd/MM/yyyy"
    /**
     * Holds the last item passed to bind; onViewAttachedToWindow reads it to restart the
     * countdowns for a recycled view.
     */
    private var boundInfo: EditComicDetailItem.ChapterOnline? = null

    init {
        // Registered once per holder, so every attach and detach of the recycled item view reaches
        // the listener methods below.
        itemView.addOnAttachStateChangeListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        displayPosition: Int,
        info: EditComicDetailItem.ChapterOnline,
        chapterListener: EditComicDetailAdapter.OnChapterClickListener?
    ) {
        val hasDraft = info.hasDraft

        val promotion = info.chapterPromotion
        // True only when a promotion exists, its end time is strictly after now and it has a
        // flash-sale model; a null endedDateTime makes this false.
        val promotionInSizeLayout =
            promotion != null && promotion.endedDateTime?.isAfter(
                OffsetDateTime.now()
            ) == true && info.chapterPromotion?.flashSaleChapterModel != null
        binding.textViewPromotionEndTime.isVisible = promotionInSizeLayout
        // A promotion that has already started gets a red end-date label; otherwise, including
        // when there is no promotion, a gray start-date label is set, and orEmpty covers a missing
        // date.
        if (promotion?.startDateTime?.isBefore(OffsetDateTime.now()) == true) {
            binding.textViewPromotionEndTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextRed
                )
            )
            // minusDays(1) makes the label show the day before endedDateTime, after conversion to
            // the default zone.
            binding.textViewPromotionEndTime.text =
                getString(R.string.promotion_end_date_label, DateTimeUtils.getStringDateTimeFormatted(info.chapterPromotion?.endedDateTime?.minusDays(1)?.utcToZoneDefault, dateFormat).orEmpty())
        } else {
            binding.textViewPromotionEndTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextGray
                )
            )
            binding.textViewPromotionEndTime.text =
                getString(R.string.promotion_start_date_label, DateTimeUtils.getStringDateTimeFormatted(
                    promotion?.startDateTime?.utcToZoneDefault, dateFormat).orEmpty())
        }
        binding.textViewOriginalPrice.isVisible = promotionInSizeLayout
        // The span starts at the builder's current length, so it covers only the appended full
        // price; a missing price is formatted as 0.
        binding.textViewOriginalPrice.text = SpannableStringBuilder().apply {
            val strikethroughSpan = StrikethroughSpan()
            val start = length
            append(NumberUtils.getNumberFormat((info.chapterPromotion?.flashSaleChapterModel?.fullPrice
                ?: 0)))
            setSpan(strikethroughSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.btnThreeDots.setOnClickListener {
            chapterListener?.onChapterDotClick(
                it,
                bindingAdapterPosition,
                info
            )
        }
        // The three-dots menu is disabled whenever the promotion block is visible.
        binding.btnThreeDots.isEnabled = !promotionInSizeLayout

        setCoinPrice(info.coinCost, info.isCoinOnly)

        binding.txtIndex.text = "#$displayPosition"
        binding.txtChapterTitle.text = if (info.subject.isEmpty()) {
            itemView.context.getString(R.string.text_untitled_chapter_lowercase)
        } else {
            info.subject
        }
        binding.txtLastUpdate.text =
            DateUtils.format(info.updateDate, "dd MMM yyyy HH:mm น.")
        binding.txtStatusEdit.isVisible = false
        // The draft marker is visible only when the item has a draft.
        if (hasDraft) {
            binding.txtStatusEdit.isVisible = true
        } else {
            binding.txtStatusEdit.isVisible = false
        }
        binding.imageViewContentType.setImageResource(R.drawable.ic_comic_solid_main)

        itemView.setOnClickListener {
            chapterListener?.onChapterClick(
                info, info.isOnline, hasDraft
            )
        }

        // Stored before the countdowns start, so a later reattach restarts them for this item and
        // not a previous one.
        boundInfo = info
        setupEarlyAccessStatusIfExists(info)
        setStatus(info)
        setupSchedulePost(info, info?.chapterSchedulePostModel?.schedulePublishDate)
    }

    fun setupSchedulePost(
        info: EditComicDetailItem.ChapterOnline,
        schedulePublishDateUtc: String?
    ) {
        // Stops any countdown left from a previous item before this holder is reused.
        countdownSchedulePostRunnable.stop()
        if (schedulePublishDateUtc != null) {
            val dateTime = DateTimeUtils.getDateTime(schedulePublishDateUtc)
            // The time label and premier icon show only when the parsed schedule time is after the
            // current UTC time; an unparsable date hides both.
            binding.textViewSchedulePostTime.isVisible =
                dateTime?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
            binding.iconPremier.isVisible = binding.textViewSchedulePostTime.isVisible
            binding.iconPremier.setImageResource(if (info?.chapterSchedulePostModel?.isPremier == true) R.drawable.ic_premier_active else R.drawable.ic_premier)
            binding.textViewSchedulePostTime.text =
                itemView.context.getString(
                    R.string.schedule_post_time,
                    DateTimeUtils.getDisplayedDateTime(dateTime)
                )
            dateTime?.toInstant()?.toEpochMilli()?.let {
                // Remaining time is the schedule epoch minus the current epoch; for example, a
                // schedule 90000 ms ahead gives 90000.
                countdownSchedulePostRunnable.millisUntilFinished = (
                    it - Instant.now()
                        .toEpochMilli()
                )
                countdownSchedulePostRunnable.start(
                    handler,
                    object : CountdownRunnable.OnActionListener {
                        override fun onTick(milliSecondUntilFinish: Long) {

                        }

                        override fun onFinish() {
                            // Changes the shared item so later setStatus calls and reattaches see
                            // the chapter as shown, with no schedule.
                            info.status = PublishStatus.SHOW.value
                            info.chapterSchedulePostModel = null
                            setStatus(info)
                            binding.textViewSchedulePostTime.gone()
                            binding.iconPremier.gone()
                        }
                    })
            }
        } else {
            binding.textViewSchedulePostTime.gone()
            binding.iconPremier.gone()
        }
    }

    /**
     * Remaining times are worked out again from the clock, so time spent detached is counted.
     */
    override fun onViewAttachedToWindow(v: View) {
        boundInfo?.let {
            setupEarlyAccessStatusIfExists(it)
            setupSchedulePost(it, it.chapterSchedulePostModel?.schedulePublishDate)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stops both countdowns so the handler doesn't keep updating a row that is off screen.
        countdownEarlyAccessRunnable.stop()
        countdownSchedulePostRunnable.stop()
    }

    fun setStatus(info: EditComicDetailItem.ChapterOnline) {
        val dateTime =
            DateTimeUtils.getDateTime(info.chapterSchedulePostModel?.schedulePublishDate)

        // Visible only when status is 0 and there is no schedule date in the future; any other
        // status hides it.
        binding.txtStatusChapter.isVisible =
            if (info.status == 0) !(dateTime?.isAfter(
                OffsetDateTime.now(
                    ZoneOffset.UTC
                )
            ) == true) else false
    }

    /**
     * The early-access badge applies only to items that are not coin-only and have coins enabled;
     * null info clears it as well.
     */
    fun setupEarlyAccessStatusIfExists(info: EditComicDetailItem.ChapterOnline?) {
        countdownEarlyAccessRunnable.stop()
        if (info == null || info.isCoinOnly || !info.isEnableCoin) {
            binding.pricingBadge.isEarlyAccess = false
            return
        }
        val currentTime = System.currentTimeMillis()
        val endEarlyAccess = DateUtils.parseToDate(info.earlyAccessEndDateUtc)
        if (endEarlyAccess != null) {
            // For example, an end time 5000 ms after now gives 5000 and starts the countdown; zero
            // or less clears the badge.
            val timeLeft = endEarlyAccess.time - currentTime
            if (timeLeft > 0) {
                binding.pricingBadge.isEarlyAccess = true
                countdownEarlyAccessRunnable.millisUntilFinished = timeLeft
                countdownEarlyAccessRunnable.start(handler, this)
            } else {
                binding.pricingBadge.isEarlyAccess = false
            }
        } else {
            binding.pricingBadge.isEarlyAccess = false
        }
    }

    /**
     * contentType defaults to COMIC and decides which minimum key AppSetting returns; hasUnlocker
     * is always cleared here.
     */
    private fun setCoinPrice(
        coinCost: Int,
        isCoinOnly: Boolean,
        contentType: DisplayContent.ContentType = DisplayContent.ContentType.COMIC
    ) {
        binding.pricingBadge.visible()
        binding.pricingBadge.isCoinOnly = isCoinOnly
        binding.pricingBadge.coinCost = coinCost
        binding.pricingBadge.hasUnlocker = false
        binding.pricingBadge.minKey = AppSetting.instant.getMinimumKey(
                itemView.context,
                contentType
            )
    }

    override fun onTick(millisUntilFinished: Long) {
        // While ticking, the badge stays in early-access mode, and onFinish below turns that mode
        // off.
        binding.pricingBadge.isEarlyAccess = true
    }

    override fun onFinish() {
        binding.pricingBadge.isEarlyAccess = false
    }
}
