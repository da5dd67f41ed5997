/*
 * Backs a reorderable RecyclerView list of online comic chapters. The adapter owns a mutable
 * chapter list: submitData replaces it, onItemMove swaps entries while a row is dragged, and
 * getCurrentChapterList hands back that same live list so the caller can read the new order. The
 * inner view holder renders each row's index, title, last update, promotion dates, struck-through
 * original price, schedule-post state and pricing badge. When a row's sort handle is pressed, the
 * holder reports itself through OnDragListener. One isDraggable flag is shared by all rows and is
 * pushed to visible rows by setDraggable.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.models.R as AppR
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhEditOrderChapterItemBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.recyclerview.EditOrderChapterInterface
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

@StabilityInferred(parameters = 0)
class EditComicChapterOrderAdapter(
    private val dragListener: OnDragListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EditOrderChapterInterface {
    /**
     * getCurrentChapterList returns this exact instance, so later swaps from onItemMove change the
     * list a caller already holds.
     */
    private val mData: MutableList<EditComicDetailItem.ChapterOnline> = mutableListOf()

    /**
     * Read only at bind time; assigning it directly does not rebind rows, whereas setDraggable
     * does.
     */
    internal var isDraggable = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEditOrderChapterItemBinding.inflate(parent.context.inflater, parent, false)
        return EditComicChapterOrderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditComicChapterOrderViewHolder) {
            // onCreateViewHolder only ever creates EditComicChapterOrderViewHolder, so this check
            // passes for every holder this adapter makes.
            holder.bind(getItem(position), isDraggable, dragListener)
        }
    }

    fun getItem(position: Int): EditComicDetailItem.ChapterOnline {
        return mData[position]
    }

    fun submitData(data: List<EditComicDetailItem.ChapterOnline>) {
        val size = mData.size
        mData.clear()
        // Removal is announced with the old size before the new items are added; with an empty new
        // list nothing is inserted.
        notifyItemRangeRemoved(0, size)
        mData.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    fun setDraggable(isDraggable : Boolean) {
        this.isDraggable = isDraggable
        // Rebinding every row shows or hides each sort icon to match the new flag.
        notifyItemRangeChanged(0, mData.size)
    }

    /**
     * The "#n" labels come from the adapter position at bind time, so this range rebind is what
     * refreshes them after moves.
     */
    override fun callNotifyDataSetChanged() {
        notifyItemRangeChanged(0, mData.size)
    }

    /**
     * Swaps the two entries instead of removing and reinserting. During a drag the steps are
     * usually adjacent: moving from 2 to 3 swaps items 2 and 3. A jump from 1 to 4 would swap only
     * those two ends and leave items 2 and 3 where they were.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val item = mData[toPosition]
        mData[toPosition] = mData[fromPosition]
        mData[fromPosition] = item
        notifyItemMoved(fromPosition, toPosition)
    }

    fun getCurrentChapterList() : List<EditComicDetailItem.ChapterOnline> {
        return mData
    }

    inner class EditComicChapterOrderViewHolder(
        private val binding: VhEditOrderChapterItemBinding
    ) : RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {
        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        fun bind(item: EditComicDetailItem.ChapterOnline, isDraggable : Boolean, dragListener: OnDragListener?) {
            // Position is 0-based, so the first row shows "#1". The label stays stale after a move
            // until the row is rebound.
            binding.txtIndex.text = "#${absoluteAdapterPosition + 1}"
            // Active needs all three: a promotion, an end time later than now, and a flash-sale
            // model. A promotion with no flash-sale model is never active.
            val isPromotionActive =
                item.chapterPromotion != null && item.chapterPromotion?.endedDateTime?.isAfter(
                    OffsetDateTime.now()
                ) == true && item.chapterPromotion?.flashSaleChapterModel != null
            binding.textViewPromotionEndTime.visibility =
                if (isPromotionActive) View.VISIBLE else View.GONE
            // Once the start has passed, the text is red and shows the end date minus one day: an
            // end of 10/06/2024 is shown as 09/06/2024. Otherwise it is gray and shows the start
            // date. Either text is hidden unless the promotion is active.
            if (item.chapterPromotion != null && item.chapterPromotion?.startDateTime != null && item.chapterPromotion?.startDateTime?.isBefore(
                    OffsetDateTime.now()
                ) == true
            ) {
                binding.textViewPromotionEndTime.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorTextRed
                    )
                )
                binding.textViewPromotionEndTime.text =
                    getString(
                        AppR.string.comic_promotion_ended_in_date_format,
                        DateTimeUtils.getStringDateTimeFormatted(
                            item.chapterPromotion?.endedDateTime?.minusDays(1)
                                ?.utcToZoneDefault,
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
                binding.textViewPromotionEndTime.text =
                    getString(
                        AppR.string.comic_promotion_start_in_date_format,
                        DateTimeUtils.getStringDateTimeFormatted(
                            item.chapterPromotion?.startDateTime?.utcToZoneDefault,
                            "dd/MM/yyyy"
                        ).orEmpty()
                    )
            }
            binding.textViewOriginalPrice.visibility =
                if (isPromotionActive) View.VISIBLE else View.GONE
            binding.textViewOriginalPrice.text = SpannableStringBuilder().apply {
                val span = StrikethroughSpan()
                val start = length
                // A missing full price is shown as 0. The text is built even when the view is
                // hidden.
                append(NumberUtils.getNumberFormat(item.chapterPromotion?.flashSaleChapterModel?.fullPrice ?: 0))
                setSpan(span, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.txtChapterTitle.text = item.subject
            binding.imageViewContentType.setImageResource(AppR.drawable.ic_image)
            binding.txtLastUpdate.text = DateUtils.format(
                item.updateDate,
                "dd MMM yyyy HH:mm น."
            )

            val postOnline =
                DateTimeUtils.getDateTime(item.chapterSchedulePostModel?.schedulePublishDate)
            // The status label shows only for status 0 when there is no parsable schedule time or
            // that time is not after the current UTC time.
            binding.txtStatusChapter.visibility =
                if ((item.status == 0) &&
                    (postOnline == null || !postOnline.isAfter(
                        OffsetDateTime.now(
                            ZoneOffset.UTC
                        )
                    ))
                ) View.VISIBLE else View.GONE

            binding.iconSortChapter.visibility = if (isDraggable) View.VISIBLE else View.GONE
            // The listener returns false, so the touch is not consumed. The drag is reported on
            // ACTION_DOWN and is skipped when no listener is given.
            binding.iconSortChapter.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (dragListener != null)
                        dragListener.onStartDrag(this)
                }
                false
            }
            // With a schedule model, the post time shows only for a future publish time, and the
            // premier icon follows the same visibility. Without a model, both views are hidden so
            // a recycled row keeps no earlier schedule.
            item.chapterSchedulePostModel?.run {
                val chapterSchedulePostTime =
                    DateTimeUtils.getDateTime(item.chapterSchedulePostModel?.schedulePublishDate)

                binding.textViewSchedulePostTime.visibility =
                    if (chapterSchedulePostTime != null && chapterSchedulePostTime.isAfter(
                            OffsetDateTime.now(ZoneOffset.UTC)
                        ) == true
                    )
                        View.VISIBLE
                    else
                        View.GONE

                binding.iconPremier.visibility =
                    if (binding.textViewSchedulePostTime.visibility == View.VISIBLE)
                        View.VISIBLE
                    else
                        View.GONE

                // The premier pin is chosen only when isPremier is true; a null or false value
                // gets the gray bell icon.
                binding.iconPremier.setImageResource(
                    if (item.chapterSchedulePostModel?.isPremier == true)
                        AppR.drawable.ic_premier_pin
                    else
                        AppR.drawable.ic_noti_fill_eclipse_gray
                )

                binding.textViewSchedulePostTime.text =
                    itemView.context.getString(
                        AppR.string.chapter_manage_schedule_post_coming_soon_format,
                        DateTimeUtils.getDisplayedDateTime(chapterSchedulePostTime)
                    )

            } ?: run {
                binding.textViewSchedulePostTime.gone()
                binding.iconPremier.gone()
            }

            // The promotion price is used only while the promotion is active and that price is
            // non-null; otherwise the chapter's coinCost is used. For example, with a promotion
            // price of 5 and a coin cost of 10, an active promotion gives 5.
            setCoinBadge(
                if (isPromotionActive) {
                    item.chapterPromotion?.flashSaleChapterModel?.promotionPrice
                } else {
                    null
                } ?: item.coinCost, item.isCoinOnly, item.earlyAccessEndDateUtc)
        }

        /**
         * The badge is made visible on every bind, with hasUnlocker cleared and minKey taken from
         * the app's COMIC setting. Early access is on only when the end date parses and lies after
         * the current time; a null or unparsable date turns it off.
         */
        fun setCoinBadge(coinCost: Int, isCoinOnly: Boolean, earlyAccessEndDateUtc : String?) {
            with (binding.pricingBadge) {
                visible()
                this.coinCost = coinCost
                this.isCoinOnly = isCoinOnly
                hasUnlocker = false
                minKey = (AppSetting.instant.getMinimumKey(itemView.context, DisplayContent.ContentType.COMIC))
                val earlyAccessEnd = DateUtils.parseToDate(earlyAccessEndDateUtc)
                if (earlyAccessEnd != null) {
                    val diff = earlyAccessEnd.time - System.currentTimeMillis()
                    isEarlyAccess = diff > 0
                } else {
                    isEarlyAccess = false
                }
            }
        }

        /**
         * Highlights the row while it is picked up for dragging; onItemCleared undoes both
         * changes.
         */
        override fun onItemSelected() {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    AppR.color.bgBackgroundTransparent
                )
            )
            itemView.elevation = 4F
        }

        override fun onItemCleared() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            itemView.elevation = 0F
        }
    }

    /**
     * Receives the holder whose sort handle was pressed, so the owner can begin dragging that row.
     */
    interface OnDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
