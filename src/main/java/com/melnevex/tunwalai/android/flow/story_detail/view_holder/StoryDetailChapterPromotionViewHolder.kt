/*
 * Shows a story's chapter promotion card: either a discount flash sale with a buy button, or a
 * free-chapter offer with an underlined more-info link, plus a live countdown to the promotion's
 * end. bind fills the texts and click handlers, then calls setupCountdownFlashSale, which stores
 * the model in lastFlashSale and drives CountdownRunnable on a main-looper Handler. The holder
 * listens to its own attach state. Detaching stops the countdown, and reattaching rebuilds it from
 * lastFlashSale, so the remaining time is recomputed from the clock.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.story_detail.StoryFlashSaleModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhStoryDetailChapterPromotionBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime

@StabilityInferred(parameters = 0)
class StoryDetailChapterPromotionViewHolder(val binding: VhStoryDetailChapterPromotionBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {

    /**
     * Created on first use and reused across binds; each setup call gives this one instance a
     * fresh remaining time.
     */
    private val countdownRunnable: CountdownRunnable by lazy { CountdownRunnable() }
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Kept so onViewAttachedToWindow can rebuild the countdown without a new bind; a null value
     * here makes the countdown hide.
     */
    private var lastFlashSale: StoryFlashSaleModel? = null

    init {
        // Registered once per holder, so these callbacks fire for every item this holder later
        // shows.
        itemView.addOnAttachStateChangeListener(this)
    }

    fun bind(flashSale: StoryFlashSaleModel?, listener: OnStoryDetailAdapterListener?) {
        binding.apply {
            // Any type other than DISCOUNT, including a null model, falls back to the free-chapter
            // strings.
            textViewTitle.text =
                getString(if (flashSale?.type == DisplayTypeFlashSale.DISCOUNT) R.string.promotion_flash_sale else R.string.promotion_free_chapter)
            textViewDescription.text = getString(
                if (flashSale?.type == DisplayTypeFlashSale.DISCOUNT) R.string.promotion_by_flash_sale else R.string.promotion_by_free_chapter,
                NumberUtils.getNumberFormat(flashSale?.chapterCount ?: 0)
            )
            // Only FREE shows the more-info link and only DISCOUNT shows the buy button; any other
            // type, or null, shows neither.
            textViewShowFreeChapter.visibility =
                if (flashSale?.type == DisplayTypeFlashSale.FREE) View.VISIBLE else View.GONE
            buttonBuy.visibility =
                if (flashSale?.type == DisplayTypeFlashSale.DISCOUNT) View.VISIBLE else View.GONE
            textViewShowFreeChapter.text = SpannableStringBuilder().apply {
                val clickable = UnderlineSpan()
                // start is 0 on the new builder, so the underline covers exactly the appended
                // label.
                val start = length
                append(getString(R.string.label_more_info))
                setSpan(clickable, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // The fallback types match the control that is shown, so a null model still reports a
            // type and a chapter count of 0.
            textViewShowFreeChapter.setOnClickListener {
                listener?.onChapterPromotionClick(
                    type = flashSale?.type ?: DisplayTypeFlashSale.FREE,
                    chapterCount = flashSale?.chapterCount ?: 0
                )
            }
            buttonBuy.setOnClickListener {
                listener?.onChapterPromotionClick(
                    type = flashSale?.type ?: DisplayTypeFlashSale.DISCOUNT,
                    chapterCount = flashSale?.chapterCount ?: 0
                )
            }

            setupCountdownFlashSale(flashSale)
        }
    }

    fun setupCountdownFlashSale(flashSale: StoryFlashSaleModel?) {
        lastFlashSale = flashSale
        val nowDate = OffsetDateTime.now()
        // A null model or a missing endedAt becomes now, which passes the check below and hides
        // the countdown.
        val endedDate = flashSale?.endedAt ?: nowDate

        val endedDateMillisecond = Instant.from(endedDate).toEpochMilli()
        // An ended or null promotion stops any running countdown, so ticks from an earlier item no
        // longer update this reused view.
        if (nowDate >= endedDate) {
            countdownRunnable.stop()
            binding.textViewCountdown.gone()
            return
        }
        countdownRunnable.apply {
            // Remaining time comes from the current clock, read slightly after nowDate; for an end
            // 5 minutes 3 seconds away this is about 303000.
            millisUntilFinished = endedDateMillisecond - System.currentTimeMillis()
        }.start(handler, object : CountdownRunnable.OnActionListener {
            override fun onTick(millisUntilFinished: Long) {
                val duration = Duration.ofMillis(millisUntilFinished)

                // Peels off whole units from what is left at each step: 90061000 ms gives 1 day,
                // then 1 hour, 1 minute and 1 second.
                val days = duration.toDays()
                val durationDays = duration.minusDays(days)

                val hours = durationDays.toHours()
                val durationHours = durationDays.minusHours(hours)

                val minutes = durationHours.toMinutes()
                val durationMinutes = durationHours.minusMinutes(minutes)

                val seconds = durationMinutes.seconds

                val timeFormat = StringBuilder()
                // When there are days, the day text is appended with the fixed prefix and the
                // prefix is then cleared, so it appears only once before the clock part; with no
                // days, 303000 ms renders as the prefix followed by 00:05:03.
                var header = "อีก"
                if (days > 0) {
                    header += " ${getString(R.string.day, NumberUtils.getNumberFormat(days))}"
                    timeFormat.append("$header ")
                    header = ""
                }
                header = String.format("$header %02d:%02d:%02d", hours, minutes, seconds)
                timeFormat.append(header)
                // Made visible on every tick because an ended promotion or onFinish may have
                // hidden the view earlier.
                binding.textViewCountdown.visible()
                binding.textViewCountdown.text = timeFormat
            }

            override fun onFinish() {
                binding.textViewCountdown.gone()
            }
        })
    }

    /**
     * Restarts from the stored model, with the remaining time recomputed now.
     */
    override fun onViewAttachedToWindow(v: View) {
        setupCountdownFlashSale(lastFlashSale)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Halts the countdown while the view is off screen; attaching again restarts it.
        countdownRunnable.stop()
    }

}
