/*
 * Binds one comic story row in the writer's story list and runs a countdown for the row, either
 * for an active flash sale or for a promotion window. bind stops any running timer, fills the
 * title, badges, chapter counts, status overlay, cover and click handlers, then calls setFlashSale
 * when the item has a flash sale and setPromote otherwise. Both helpers keep their CountDownTimer
 * in the shared countDownTimer field. The attach-state listener cancels that timer on detach and
 * rebuilds it on reattach from the item kept in mData. Both countdowns write to textViewCountdown,
 * so setPromote restores the background captured at construction, which flash-sale ticks replace.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.OffsetDateTime
import org.threeten.bp.Instant

@StabilityInferred(parameters = 0)
class MyComicStoryListViewHolder(private val binding: VhNovelWriteStoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Callback for the add-chapter button. The click handler in bind fills it with the bound
     * item's values, using an empty string, 0 or reading-mode ordinal 0 where the item or a field
     * is null.
     */
    interface OnCreateComicChapterClickListener {
        fun onCreateComicClick(
            storyId: String,
            storyTitle: String,
            storyImageUrl: String,
            groupId: Int,
            defaultReadingMode: DefaultReadingMode,
        )
    }

    companion object {}

    /**
     * Holds the one timer this row owns. It is nulled on cancel, so a null value tells the attach
     * listener that nothing is counting down.
     */
    private var countDownTimer: CountDownTimer? = null

    // The item last bound, so a row that comes back into the window can count down for it again.
    private var mData: MyComicStoryModel? = null

    /**
     * Read once from the inflated layout, before any flash-sale tick swaps in its own drawable.
     * setPromote reuses it so a recycled row does not keep the flash-sale look.
     */
    private val defaultCountdownBackground = binding.textViewCountdown.background

    init {
        // The timer stops when the row leaves the window (recycled or the screen closed) and starts
        // again for the same item when the row comes back without a new bind.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The null check stops a second timer when bind already started one before the
                // view was attached. The same rule as bind decides the choice: flash sale first,
                // otherwise promotion.
                if (countDownTimer == null) mData?.let { if (it.flashSale != null) setFlashSale(it) else setPromote(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        })
    }

    fun bind(
        data: MyComicStoryModel?,
        listener: OnItemClickListener<String>?,
        createComicClickListener: OnCreateComicChapterClickListener?,
    ) {
        // Cancelling first keeps a recycled holder's old timer from writing the previous item's
        // time into this item's views.
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
        mData = data
        binding.run {
            textViewStoryName.text = data?.title
            // The icon sits at the start of the title and falls back to the Comic type's drawable
            // when the item or its type is null. The next call tints it with the brand colour.
            textViewStoryName.setCompoundDrawablesWithIntrinsicBounds(
                (data?.displayContentType ?: DisplayContentType.Comic).drawableRes,
                0, 0, 0
            )
            TextViewCompat.setCompoundDrawableTintList(
                textViewStoryName,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_icon_brand_default
                    )
                )
            )
            // The badge shows only for a non-null exclusive type other than NoneExclusive. With no
            // type, the image resource is set to 0.
            badgeExclusive.visibility =
                if (data?.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            badgeExclusive.setImageResource(
                data?.exclusiveType?.drawableRes
                    ?: 0
            )
            imageViewPinto.visibility =
                if (data?.hasPintoEbook == true) View.VISIBLE else View.GONE
            imageViewEnd.visibility = if (data?.isEnd == true) View.VISIBLE else View.GONE
            // With chapterCount 12 and draftChapterCount 3, both formatted strings are joined by
            // one space. With a draft count of 0 or null, only the chapter part is shown.
            textViewNovelChapterCount.text = buildString {
                append(
                    itemView.context.getString(
                        R.string.write_story_number_chapter,
                        NumberUtils.getNumberFormat(data?.chapterCount ?: 0)
                    )
                )
                if (!data?.draftChapterCount.isNullOrZero()) {
                    append(" ")
                    append(
                        itemView.context.getString(
                            R.string.write_story_number_draft_chapter,
                            NumberUtils.getNumberFormat(data?.draftChapterCount ?: 0)
                        )
                    )
                }
            }

            // The flash sale wins over the promotion countdown: an item with both shows only the
            // flash sale. setFlashSale itself does not show layoutPromote, so it is made visible
            // here.
            if (data?.flashSale != null) {
                layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                setPromote(data)
            }
            textViewUpdateDate.text =
                itemView.context.getString(R.string.latest_edit) + " " + DateUtils.format(
                    data?.updatedAt,
                    "dd/MM/yyyy HH:mm น."
                )

            data?.apply {
                // The branches are checked in order, so isClosingPurchase overrides any status.
                // Status 0 and status 2 each get an overlay with their own icon and string. Any
                // other status hides the overlay.
                when {
                    isClosingPurchase -> {
                        layoutCoverImg.root.visible()
                        layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_unpublished_chapter_history)
                        layoutCoverImg.textViewCoverDetail.text =
                            getString(R.string.write_highlight_promote_on_reviewing_book_cover)
                        layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                    }

                    status == 0 -> {
                        layoutCoverImg.root.visible()
                        layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_completed_chapter_history)
                        layoutCoverImg.textViewCoverDetail.text =
                            getString(R.string.write_in_reviewing)
                        layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                    }

                    status == 2 -> {
                        layoutCoverImg.root.visible()
                        layoutCoverImg.textViewCoverDetail.text =
                            getString(R.string.write_story_rejected)
                        layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_rejected_24px)
                        layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                    }

                    else -> {
                        layoutCoverImg.root.gone()
                    }
                }
            }

            imageViewJoy.visibility = if (data?.hasImport == true) View.VISIBLE else View.GONE

            Glide.with(itemView)
                .load(data?.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.default_avatar).centerCrop())
                .into(imageViewCover)

            // The helper gets the context as well as the flag, so the badge can stay hidden even
            // for an AI-generated cover. The mask is hidden on every bind.
            val isAi = data?.isImageAiGenerated == true
            imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, isAi)) View.VISIBLE else View.GONE
            viewAiCoverMask.visibility = View.GONE

            // Listeners are replaced on every bind so each click reports the current item. The
            // position is read when the click happens, not when the row is bound.
            itemView.setOnClickListener {
                listener?.onItemClick(
                    bindingAdapterPosition,
                    data?.storyId?.toString() ?: ""
                )
            }

            imageViewAddChapter.setOnClickListener {
                createComicClickListener?.onCreateComicClick(
                    data?.storyId?.toString() ?: "",
                    data?.title ?: "",
                    data?.imageUrl ?: "",
                    data?.groupId ?: 0,
                    DefaultReadingMode.getModeFromOrdinal(data?.comicReaderType ?: 0)
                )
            }
        }
    }

    /**
     * Returns true when now lies in [start, end], inclusive at both ends. For example, with a sale
     * from 10:00 to 12:00, 11:00 and 12:00 both count and 12:01 does not. A missing or unparsable
     * start or end falls back to the same now value, so it never makes the check fail.
     */
    private fun checkActiveFlashSale(data: MyComicStoryModel): Boolean {
        val datetime = OffsetDateTime.now()
        val startedAtOb =
            DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: datetime
        val endedAtOb = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: datetime
        return (datetime.isEqual(startedAtOb) || datetime.isAfter(startedAtOb)) && !datetime.isAfter(
            endedAtOb
        )
    }

    private fun setFlashSale(data: MyComicStoryModel?) {
        data?.apply {
            // The label is the free flash-sale string when the type's value matches FREE, the paid
            // string for any other type, and empty when the type is null.
            val typePromote = flashSale?.type?.let { type ->
                if (type.value == DisplayTypeFlashSale.FREE.value) itemView.context.getString(
                    R.string.my_story_free_flash_sale
                ) else itemView.context.getString(R.string.my_story_paid_flash_sale)
            } ?: ""
            if (checkActiveFlashSale(this)) {
                binding.layoutPromote.textViewPromote.gone()
                binding.layoutPromote.textViewPromoteType.gone()
                val endedAt = DateTimeUtils.getDateTime(flashSale?.endedAt)
                // Milliseconds left until the end. For example, ending at 12:00 with now at
                // 11:59:30 gives 30000, so ticks come about once a second for 30 seconds.
                val millisInFuture = endedAt.getTime() - Instant.now().toEpochMilli()
                countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.run {
                            layoutPromote.textViewPromoteTypeFlashSale.visible()
                            layoutPromote.textViewPromoteTypeFlashSale.text = typePromote
                            textViewCountdown.visible()
                            // Every tick re-applies the flash-sale label, visibility and
                            // background, and prefixes the time left with a fixed word.
                            textViewCountdown.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_flash_sale_round
                                )
                            textViewCountdown.text =
                                "อีก " + DateUtils.getDisplayDhmFormatDuration(millisUntilFinished)
                        }
                    }

                    override fun onFinish() {
                        binding.run {
                            textViewCountdown.gone()
                        }
                    }
                }
                countDownTimer?.start()
            } else {
                // Outside the sale window there is no timer. The type label shows the sale's start
                // date formatted as day, short month and year. A missing start is passed on as an
                // empty string.
                val startedAtString = flashSale?.startedAt.orEmpty()
                val startedAtText = DateUtils.format(startedAtString, "dd MMM yyyy")
                binding.run {
                    textViewCountdown.gone()
                    layoutPromote.textViewPromoteTypeFlashSale.gone()
                    layoutPromote.textViewPromoteType.visible()
                    layoutPromote.textViewPromoteType.text = "$typePromote: $startedAtText"
                }
            }
        }
    }

    /**
     * แสดง countdowntimer จาก lastestPromoteDate
     * เป็นเวลา + storyPromotePeriod ชั่วโมง
     * */
    fun setPromote(data: MyComicStoryModel?) {
        // The promotion window ends a set number of hours after lastestPromoteDate: the app
        // setting's storyPromotePeriod, or 2 when the setting is absent. For example, promoted at
        // 10:00 with a period of 2 gives an end at 12:00.
        val promoteTime = (DateTimeUtils.getDateTime(data?.lastestPromoteDate))?.let {
            it.plusHours(
                (AppSetting.instant.appSetting?.storyPromotePeriod ?: 2).toLong()
            )
        }
        if (promoteTime != null && promoteTime.isAfter(OffsetDateTime.now())) {
            // Milliseconds left in the window. At 11:30 in the example above this is 5,400,000,
            // about 90 minutes.
            val difByCalendar = (promoteTime.toInstant()
                .toEpochMilli()) - Instant.now().toEpochMilli()

            val diffMinutes = DateUtils.getDisplayEBookDuration(
                difByCalendar
            )
            // The text is filled before the timer starts so the row shows the time left right
            // away.
            binding.textViewCountdown.text = diffMinutes
            binding.textViewCountdown.background = defaultCountdownBackground
            binding.textViewCountdown.visible()
            binding.layoutPromote.root.visible()
            binding.layoutPromote.textViewPromote.visible()
            binding.layoutPromote.textViewPromoteType.gone()
            binding.layoutPromote.textViewPromoteTypeFlashSale.gone()
            // Unlike the flash-sale timer, ticks update only the text, because the label and
            // background were set just above.
            countDownTimer = object : CountDownTimer(difByCalendar, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val display =
                        DateUtils.getDisplayEBookDuration(millisUntilFinished)

                    binding.textViewCountdown.text = display
                }

                override fun onFinish() {
                    binding.textViewCountdown.gone()
                }
            }
            countDownTimer?.start()
        } else {
            // Covers a missing or unparsable promote date and a window that has already ended.
            // Both hide the whole promote block and the countdown.
            binding.layoutPromote.root.gone()
            binding.layoutPromote.textViewPromote.gone()
            binding.textViewCountdown.gone()
        }
    }
}
