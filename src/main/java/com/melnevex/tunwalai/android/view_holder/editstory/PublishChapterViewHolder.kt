/*
 * Binds one chapter row of an edit-story list: index, title, last update, draft marker, content
 * icon, promotion dates, coin price badge and two countdowns. bindData works on a copy of the
 * chapter, lays any matching draft's values over it, stores that copy with the purchase option,
 * then starts the early-access and schedule-post countdowns on a main-looper Handler. Attaching
 * the row to a window re-runs both setups from the stored values and detaching stops both, so the
 * timers tick only while the row is on screen. When the schedule countdown ends, the stored copy
 * is updated and its status label is recomputed.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.R
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class PublishChapterViewHolder(val binding: ChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener,
    CountdownRunnable.OnActionListener {

    /**
     * Reports to this holder's own onTick and onFinish, which only flip the badge's early-access
     * flag.
     */
    private val countdownEarlyAccessRunnable: CountdownRunnable by lazy { CountdownRunnable() }
    /**
     * Uses an anonymous listener built in setupSchedulePost, so its finish step can reach the
     * chapter copy it was started for.
     */
    private val countdownSchedulePostRunnable: CountdownRunnable by lazy { CountdownRunnable() }
    /**
     * Main-looper handler, so countdown callbacks run on the thread that may touch the views.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The draft-overlaid copy from the last bindData, kept so a re-attached row can rebuild its
     * countdowns without a new bind.
     */
    private var boundChapter: ChapterInfo? = null
    private var boundPurchaseOption: PurchaseOptionsInfo? = null

    init {
        // Registered once per holder, so the attach and detach callbacks below follow this row
        // through every rebind.
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * Both setup methods stop their runnable first, so re-attaching never leaves two countdowns
     * running; nothing happens before the first bind.
     */
    override fun onViewAttachedToWindow(v: View) {
        boundChapter?.let {
            setupEarlyAccessStatusIfExists(it, boundPurchaseOption)
            setupSchedulePost(it, it.chapterSchedulePostModel?.schedulePublishDate)
        }
    }

    /**
     * Only stops the timers; the next attach recomputes the remaining time from the stored dates
     * rather than resuming.
     */
    override fun onViewDetachedFromWindow(v: View) {
        countdownEarlyAccessRunnable.stop()
        countdownSchedulePostRunnable.stop()
    }

    @SuppressLint("SetTextI18n")
    fun bindData(
        displayPosition: Int,
        chapterInfo: ChapterInfo,
        writerPromotionModel: WriterPromotionResponseModel?,
        listDraftChapter: List<ReqUpdateNovelBody>?,
        purchaseOption: PurchaseOptionsInfo?,
        chapterListener: AllContentEditStoryAdapter.OnChapterClickListener?
    ) {
        // Later writes (draft values, the scheduled-publish finish) go to this copy, and the click
        // callbacks receive it.
        val chapterInfoClone = chapterInfo.copy()
        val chapterDraft =
            listDraftChapter?.find { it.chapterId == chapterInfoClone.chapterId }
        val isHaveDraft = chapterDraft != null
        // Ids are compared as strings, so a match does not depend on the two id fields having the
        // same type.
        val chapterPromotion =
            writerPromotionModel?.chapters?.find { it.chapterId.toString() == chapterInfo.chapterId.toString() }
        // True only when the promotion end lies in the future and this chapter is listed in it; a
        // null promotion model gives false.
        val enableCoinPromotion = writerPromotionModel?.let {
            it.promotionEndedAt?.isAfter(OffsetDateTime.now()) == true && chapterPromotion != null
        } ?: false

        // Promotion : Status EndTime
        binding.textViewPromotionEndTime.visibility =
            if (enableCoinPromotion) View.VISIBLE else View.GONE
        // A started promotion shows its end date in red, otherwise its start date in gray; the
        // text is set even when the view was just hidden.
        if (
            writerPromotionModel?.promotionStartedAt?.isBefore(OffsetDateTime.now()) == true
        ) {
            binding.textViewPromotionEndTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextRed
                )
            )
            // The end date is shown one day earlier, so a promotion ending at midnight reads as
            // ending on the previous day.
            binding.textViewPromotionEndTime.text =
                getString(
                    R.string.coupon_text_ends_time,
                    DateTimeUtils.getStringDateTimeFormatted(
                        writerPromotionModel?.promotionEndedAt?.minusDays(1)
                            ?.getUtcToZoneDefault(), "dd/MM/yyyy"
                    ).orEmpty()
                )
        } else {
            binding.textViewPromotionEndTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextGray
                )
            )
            binding.textViewPromotionEndTime.text =
                getString(
                    R.string.coupon_text_start_time,
                    DateTimeUtils.getStringDateTimeFormatted(
                        writerPromotionModel?.promotionStartedAt?.getUtcToZoneDefault(),
                        "dd/MM/yyyy"
                    ).orEmpty()
                )
        }


        // Promotion : Original Price
        binding.textViewOriginalPrice.visibility =
            if (enableCoinPromotion) View.VISIBLE else View.GONE
        // The span runs from the builder's starting length (0) to its end, so the whole formatted
        // price is struck through; a missing full price shows 0.
        binding.textViewOriginalPrice.text = SpannableStringBuilder().also {
            val strikeThroughSpan = StrikethroughSpan()
            val length = it.length
            val originalPriceValue = chapterPromotion?.fullPrice ?: 0
            it.append(NumberUtils.getNumberFormat(originalPriceValue))
            it.setSpan(
                strikeThroughSpan,
                length,
                it.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        // Draft
        binding.btnThreeDots.setOnClickListener {
            chapterListener?.onChapterDotClick(
                it,
                bindingAdapterPosition,
                chapterInfoClone,
                isHaveDraft
            )
        }
        // The three-dots menu is disabled while a promotion is active for this chapter.
        binding.btnThreeDots.isEnabled = enableCoinPromotion.not()


        // ------- COIN
        if (purchaseOption != null) {
            // With a purchase option, the promotion price wins only when the promotion is active
            // and the price is present, else the option price; e.g. promotion off and option price
            // 5 shows 5.
            val priceDisplay = if (enableCoinPromotion) {
                chapterPromotion?.promotionPrice
            } else {
                null
            } ?: purchaseOption.price
            setCoinPrice(
                priceDisplay,
                chapterInfoClone.isCoinOnly,
                chapterInfoClone.displayContent ?: DisplayContent.ContentType.NOVEL
            )
        } else if (isHaveDraft) {
            // Without a purchase option, a draft's cost and coin-only flag take precedence over
            // the published chapter's.
            setCoinPrice(
                chapterDraft?.coinCost ?: 0,
                chapterDraft?.isCoinOnly ?: false,
                chapterInfoClone.displayContent ?: DisplayContent.ContentType.NOVEL
            )
        } else {
            setCoinPrice(
                chapterInfoClone.coinCost,
                chapterInfoClone.isCoinOnly,
                chapterInfoClone.displayContent ?: DisplayContent.ContentType.NOVEL
            )
        }

        // ------- For get draft value display & click
        if (isHaveDraft) {
            // The draft overlay happens after the price was set, so it affects the title, click
            // payloads and early-access check, not the badge price.
            chapterInfoClone.subject = chapterDraft?.subject
            chapterInfoClone.coinCost = chapterDraft?.coinCost ?: 0
            chapterInfoClone.isCoinOnly = chapterDraft?.isCoinOnly ?: false
            chapterInfoClone.earlyAccessPeriod = (chapterDraft?.earlyAccessPeriod ?: 0)
        }

        // displayPosition is zero-based: position 0 shows "#1".
        binding.txtIndex.text = "#${(displayPosition + 1)}"
        // A null or empty subject falls back to the unnamed-topic string.
        val title = chapterInfoClone.subject?.let { if (it.isEmpty()) null else it } ?: itemView.context.getString(
            R.string.text_topic_unnamed
        )
        binding.txtChapterTitle.text = title

        binding.txtLastUpdate.text =
            DateUtils.format(chapterInfoClone.updateDate, "dd MMM yyyy HH:mm น.")

        binding.txtStatusEdit.visibility = View.GONE
        // A draft shows the edit marker and replaces the update time with the draft's own.
        if (isHaveDraft) {
            binding.txtStatusEdit.visibility = View.VISIBLE
            binding.txtLastUpdate.text =
                DateUtils.format(chapterDraft?.updateDate, "dd MMM yyyy HH:mm น.")
        } else {
            binding.txtStatusEdit.visibility = View.GONE
        }


        // Any content type other than NOVEL, including null, gets the writer icon.
        binding.imageViewContentType.setImageResource(
            if (chapterInfoClone.displayContent == DisplayContent.ContentType.NOVEL) {
                R.drawable.ic_small_novel
            } else {
                R.drawable.ic_small_writer_stoy
            }
        )

        itemView.setOnClickListener {
            chapterListener?.onChapterClick(
                chapterInfoClone,
                false,
                isHaveDraft,
                writerPromotionModel
            )
        }

        // Setup countdown if is in early access period.
        boundChapter = chapterInfoClone
        // These two values are what onViewAttachedToWindow replays, so they must be set before the
        // setups that follow.
        boundPurchaseOption = purchaseOption
        setupEarlyAccessStatusIfExists(chapterInfoClone, purchaseOption)

        setStatus(chapterInfoClone)

        setupSchedulePost(
            chapterInfoClone,
            chapterInfoClone.chapterSchedulePostModel?.schedulePublishDate
        )
    }

    /**
     * The label and premier icon show only for a schedule date still in the future; the premier
     * flag picks the gold or grey icon.
     */
    fun setupSchedulePost(chapterInfoClone: ChapterInfo, schedulePublishDateUtc: String?) {
        countdownSchedulePostRunnable.stop()
        if (schedulePublishDateUtc != null) {
            val dateTime = DateTimeUtils.getDateTime(schedulePublishDateUtc)
            binding.textViewSchedulePostTime.isVisible =
                dateTime?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true
            binding.iconPremier.isVisible = binding.textViewSchedulePostTime.isVisible
            binding.iconPremier.setImageResource(
                if (chapterInfoClone.chapterSchedulePostModel?.isPremier == true) R.drawable.ic_premier_gold else R.drawable.ic_premier_grey
            )
            binding.textViewSchedulePostTime.text = itemView.context.getString(
                R.string.text_chapter_is_schedule_status_date_drop,
                DateTimeUtils.getDisplayedDateTime(dateTime)
            )
            // An unparseable date leaves the label hidden and starts no countdown.
            val dateToUnix = dateTime?.toInstant()?.toEpochMilli() ?: return
            val nowToUnix = Instant.now().toEpochMilli()
            // Remaining time is the scheduled instant minus now, both in epoch milliseconds.
            val diffTime = dateToUnix - nowToUnix
            countdownSchedulePostRunnable.millisUntilFinished = diffTime
            countdownSchedulePostRunnable.start(
                handler,
                object : CountdownRunnable.OnActionListener {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    // On finish the copy is marked shown and loses its schedule, so setStatus no
                    // longer sees a schedule date and the schedule views are hidden.
                    override fun onFinish() {
                        chapterInfoClone.status = PublishStatus.SHOW.value
                        chapterInfoClone.chapterSchedulePostModel = null
                        setStatus(chapterInfoClone)
                        binding.textViewSchedulePostTime.gone()
                        binding.iconPremier.gone()
                    }
                })
        } else {
            binding.textViewSchedulePostTime.gone()
            binding.iconPremier.gone()
        }
    }

    /**
     * The status label shows when status is 0 and there is no schedule date or that date is not
     * after now; status 0 scheduled for tomorrow stays hidden.
     */
    fun setStatus(chapterInfoClone: ChapterInfo) {
        val dateTime =
            DateTimeUtils.getDateTime(chapterInfoClone.chapterSchedulePostModel?.schedulePublishDate)
        binding.txtStatusChapter.visibility =
            if (
                chapterInfoClone.status == 0 &&
                (dateTime == null || dateTime?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == false)
            ) View.VISIBLE
            else View.GONE
    }


    /**
     * Every call makes the badge visible and clears its unlocker flag; the minimum key comes from
     * app settings for the given content type.
     */
    private fun setCoinPrice(coin: Int, isCoinOnly: Boolean, displayContent: DisplayContent.ContentType) {
        binding.pricingBadge.visible()
        binding.pricingBadge.minKey =
            AppSetting.instant.getMinimumKey(itemView.context, displayContent)
        binding.pricingBadge.isCoinOnly = isCoinOnly
        binding.pricingBadge.hasUnlocker = false
        binding.pricingBadge.coinCost = coin
    }

    /**
     * Coin-only chapters, chapters with coins disabled and a null chapter never show early access;
     * the running countdown is stopped first in every case.
     */
    fun setupEarlyAccessStatusIfExists(info: ChapterInfo?, purchaseInfo: PurchaseOptionsInfo?) {
        countdownEarlyAccessRunnable.stop()
        if (info == null || info.isCoinOnly || !info.isEnableCoin) {
            binding.pricingBadge.isEarlyAccess = false
            return
        }

        val now = System.currentTimeMillis()
        // A missing or unparseable end date clears the flag and returns without a countdown.
        val earlyAccessEndDate = DateUtils.parseToDate(purchaseInfo?.earlyAccessEndDateUtc)
            ?: return binding.pricingBadge.run { isEarlyAccess = false }
        var duration = earlyAccessEndDate.getTime() - now
        // Only a positive remaining time starts the countdown; an end that has passed clears the
        // flag.
        if (duration > 0) {
            binding.pricingBadge.isEarlyAccess = true
            countdownEarlyAccessRunnable.millisUntilFinished = duration
            countdownEarlyAccessRunnable.start(handler, this)
        } else {
            binding.pricingBadge.isEarlyAccess = false
        }
    }

    /**
     * Each tick re-asserts the early-access flag while time remains.
     */
    override fun onTick(millisUntilFinished: Long) {
        binding.pricingBadge.isEarlyAccess = true
    }

    /**
     * When the early-access window closes, the badge drops its early-access state.
     */
    override fun onFinish() {
        binding.pricingBadge.isEarlyAccess = false
    }

}
