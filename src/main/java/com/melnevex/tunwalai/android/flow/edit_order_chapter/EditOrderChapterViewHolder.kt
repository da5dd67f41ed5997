/*
 * Binds one chapter row of a reorderable chapter list. bind fills the index, title, promotion
 * line, struck-through original price, content-type icon, schedule badge and last-update text, and
 * hands the price badge to setCoinBadge and the status label to setStatus. A drag starts when the
 * sort icon is touched down, through the listener passed in. While the row moves, onItemSelected
 * and onItemCleared highlight it and then reset it. Holders are recycled, so bind sets each view's
 * visibility in both branches and no state from an earlier chapter stays on screen.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhEditOrderChapterItemBinding
import com.melnevex.shared.models.DisplayContent.ContentType
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

@StabilityInferred(parameters = 0)
class EditOrderChapterViewHolder(val binding: VhEditOrderChapterItemBinding) :
    RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun bind(
        info: ChapterInfo,
        promotion: WriterPromotionResponseModel?,
        dragListener: EditOrderChapterAdapter.OnStartDragListener?,
        draggable: Boolean
    ) {
        // The number is 1-based and read from absoluteAdapterPosition at bind time, so position 0
        // shows "#1". After a drag the shown number only changes once the row is rebound.
        binding.txtIndex.text = "#${absoluteAdapterPosition + 1}"
        binding.txtChapterTitle.text = info.subject

        binding.iconSortChapter.visibility = if (draggable) View.VISIBLE else View.GONE
        // The touch listener is attached even when draggable is false, because the icon is simply
        // hidden then. Returning false leaves the touch unconsumed.
        binding.iconSortChapter.setOnTouchListener { _, motionEvent ->
            if ((MotionEvent.ACTION_DOWN == motionEvent.action) && (dragListener != null)) {
                dragListener.onStartDrag(this)
            }
            false
        }
        // Chapter ids are compared as strings, so ids held in different numeric types still match.
        // A null promotion or a null chapter list gives a null model.
        val model =
            promotion?.chapters?.find { it.chapterId?.toString() == info.chapterId.toString() }
        // The promotion counts as active only if its end time is in the future and this chapter
        // belongs to it. A null end date counts as inactive.
        val isPromotionActive =
            promotion?.promotionEndedAt?.isAfter(OffsetDateTime.now()) == true && model != null
        binding.textViewPromotionEndTime.visibility =
            if (isPromotionActive) View.VISIBLE else View.GONE

        // A promotion whose start is already past gets the red end-date line. Anything else,
        // including a null promotion, gets the gray start-date line. The text is set even when the
        // view is hidden.
        if (promotion != null && promotion.promotionStartedAt != null && promotion.promotionStartedAt?.isBefore(
                OffsetDateTime.now()
            ) == true
        ) {
            binding.textViewPromotionEndTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextRed
                )
            )
            val promotionEndedTime = promotion.promotionEndedAt
            binding.textViewPromotionEndTime.text = getString(
                R.string.promotion_date_format,
                DateTimeUtils.getStringDateTimeFormatted(
                    promotionEndedTime?.minusDays(1)?.getUtcToZoneDefault(),
                    "dd/MM/yyyy"
                ).orEmpty()
            )
        } else {
            binding.textViewPromotionEndTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextGray
                )
            )
            val promotionStartedTime = promotion?.promotionStartedAt
            binding.textViewPromotionEndTime.text = getString(
                R.string.promotion_get_date_format,
                DateTimeUtils.getStringDateTimeFormatted(
                    promotionStartedTime?.getUtcToZoneDefault(),
                    "dd/MM/yyyy"
                ).orEmpty()
            )
        }

        // The original price appears for any chapter in the promotion, whether or not the
        // promotion is still active.
        binding.textViewOriginalPrice.visibility = if (model != null) View.VISIBLE else View.GONE
        // The strikethrough covers the whole appended number, from offset 0 to its end. A missing
        // fullPrice is formatted as 0.
        binding.textViewOriginalPrice.text = SpannableStringBuilder().apply {
            val strikeThroughSpan = StrikethroughSpan()
            val start = this.length
            this.append(NumberUtils.getNumberFormat(model?.fullPrice ?: 0))
            this.setSpan(
                strikeThroughSpan,
                start,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.imageViewContentType.setImageResource(
            if (info.displayContent == ContentType.NOVEL) R.drawable.ic_chapter_type_novel else R.drawable.ic_manga_chapter_placeholder
        )
        // During an active promotion, a null promotionPrice falls back to coinCost. For example,
        // coinCost 10 with promotionPrice 5 shows 5, and after the promotion ends it shows 10.
        val currentPrice =
            if (isPromotionActive) model?.promotionPrice ?: info.coinCost else info.coinCost
        setCoinBadge(
            currentPrice,
            info.isCoinOnly,
            info.earlyAccessEndDateUtc,
            info.displayContent ?: ContentType.NOVEL
        )
        info.chapterSchedulePostModel?.let {
            // The schedule line appears only when the publish date parses and lies after the
            // current UTC time. A past or unparsable date hides it, and the premier icon always
            // mirrors its visibility.
            val dateTime = DateTimeUtils.getDateTime(it.schedulePublishDate)
            binding.textViewSchedulePostTime.visibility =
                if (dateTime?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true) View.VISIBLE else View.GONE
            binding.iconPremier.visibility =
                if (binding.textViewSchedulePostTime.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.iconPremier.setImageResource(if (it.isPremier) R.drawable.ic_premiere_chapter_store else R.drawable.ic_pre_order_chapter_store)
            binding.textViewSchedulePostTime.text = itemView.context.getString(
                R.string.schedule_post_description,
                DateTimeUtils.getDisplayedDateTime(dateTime)
            )
        } ?: apply {
            binding.textViewSchedulePostTime.gone()
            binding.iconPremier.gone()
        }
        setStatus(info)
        binding.txtLastUpdate.text =
            DateUtils.format(info.updateDate.toString(), "dd MMM yyyy HH:mm น.")
    }

    /**
     * The label is visible when status is 0 and there is no future scheduled publish. The check
     * `?.not() != false` is true for a null or past date. For example, status 0 scheduled for
     * later stays hidden, while status 0 with no schedule is shown.
     */
    fun setStatus(info: ChapterInfo) {
        val dateTime = DateTimeUtils.getDateTime(info.chapterSchedulePostModel?.schedulePublishDate)
        binding.txtStatusChapter.visibility =
            if (info.status == 0 && (dateTime?.isAfter(OffsetDateTime.now(ZoneOffset.UTC))
                    ?.not() != false)
            ) View.VISIBLE else View.GONE
    }

    /**
     * Highlights and raises the row while it is dragged. onItemCleared must follow to restore a
     * transparent background and zero elevation.
     */
    override fun onItemSelected() {
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorItemViewMoving
            )
        )
        itemView.elevation = 4f
    }

    override fun onItemCleared() {
        itemView.setBackgroundColor(Color.TRANSPARENT)
        itemView.elevation = 0f
    }

    /**
     * Set coin badge
     */
    fun setCoinBadge(
        coinCost: Int,
        isCoinOnly: Boolean,
        earlyAccessEndDateUtc: String?,
        contentType: ContentType
    ) {
        // The badge is made visible on every call and hasUnlocker is always reset to false.
        binding.pricingBadge.visible()
        binding.pricingBadge.coinCost = coinCost
        binding.pricingBadge.isCoinOnly = isCoinOnly
        binding.pricingBadge.hasUnlocker = false
        binding.pricingBadge.minKey = AppSetting.instant.getMinimumKey(
                itemView.context,
                contentType
            )

        // Early access is true only when the end date parses and is strictly later than the
        // current time in milliseconds. A null or unparsable string gives false.
        val earlyAccessDateTime = DateUtils.parseToDate(earlyAccessEndDateUtc)
        if (earlyAccessDateTime != null) {
            val timeDifference = earlyAccessDateTime.getTime() - System.currentTimeMillis()
            binding.pricingBadge.isEarlyAccess = timeDifference > 0
        } else {
            binding.pricingBadge.isEarlyAccess = false
        }
    }
}
