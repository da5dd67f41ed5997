/*
 * Row for a chapter not yet published. It shows the title with a red "#position" prefix, the
 * formatted publish time, and a countdown that calls onCountdownTimeUp with the row's position
 * when it finishes. The countdown runs on a main-looper Handler. The holder watches its own attach
 * state: detaching stops the runnable, and reattaching restarts it from the stored scheduled date.
 * Because of this, bind must run before a countdown can start, and the remaining time is always
 * worked out from the current clock.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterComingSoonBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import java.time.Instant
import java.time.OffsetDateTime

@StabilityInferred(parameters = 0)
class StoryDetailChapterComingSoonViewHolder(
    private val binding: VhDetailStoryChapterComingSoonBinding,
    private val onCountdownTimeUp: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root),
    View.OnAttachStateChangeListener,
    CountdownRunnable.OnActionListener {
    /**
     * One runnable per holder, created on first use and reused across binds and reattaches.
     */
    private val countdownRunnable by lazy {
        CountdownRunnable()
    }
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Set by every startCountdown call, so a reattach recomputes the time left from now instead of
     * resuming an old remainder.
     */
    private var lastScheduledDateTime: OffsetDateTime? = null

    init {
        // Registered once for the holder's lifetime, so attach and detach callbacks follow the row
        // as it scrolls on and off screen.
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * Restarts the countdown from the last scheduled date when the row is attached again.
     */
    override fun onViewAttachedToWindow(v: View) {
        startCountdown(lastScheduledDateTime)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stopping here keeps rows that are off screen from ticking or reporting a finish.
        countdownRunnable.stop()
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        listener: OnStoryDetailAdapterListener?,
        chapterModel: ChapterModel?,
        chapterPosition: Int
    ) {
        // For example, chapterPosition 3 with name "Intro" gives "#3 Intro". indexOf returns 0 and
        // endIndex is 2, so only "#3" is colored red.
        val wrapId = "#$chapterPosition"
        val title = "$wrapId ${chapterModel?.name}"
        val spannableString = SpannableStringBuilder(title)
        val startIndex = title.indexOf(wrapId)
        val endIndex = startIndex + wrapId.length
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextRed
                )
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.textViewChapterName.text = spannableString

        val scheduledPublishAt = chapterModel?.chapterSchedulePublish?.schedulePublishDate
        val scheduledDateTime = DateTimeUtils.getDateTime(scheduledPublishAt)
        val displayedDateTime = DateTimeUtils.getDisplayedDateTime(scheduledDateTime)
        binding.textViewPublishTime.text = displayedDateTime

        itemView.setOnClickListener {
            listener?.onChapterClick(
                chapterModel?.id ?: "", chapterModel?.contentType
                    ?: DisplayContent.ContentType.NOVEL, chapterModel
            )
        }

        // Starting here, as well as on attach, covers rows that are rebound while already
        // attached.
        startCountdown(scheduledDateTime)
    }

    fun startCountdown(scheduledDateTime: OffsetDateTime?) {
        // A null date is stored too, so a later reattach of this row will not start a countdown
        // for the previous chapter.
        lastScheduledDateTime = scheduledDateTime
        scheduledDateTime?.toInstant()?.let { scheduledInstant ->
            val targetMillis = scheduledInstant.toEpochMilli()
            val currentMillis = Instant.now().toEpochMilli()
            // For example, a target 90,000 ms after now gives a millisUntilFinished of 90,000. A
            // date already past gives a negative value.
            val timeRemaining = targetMillis - currentMillis

            countdownRunnable.millisUntilFinished = timeRemaining
            countdownRunnable.start(handler, this)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // no-op
    }

    override fun onFinish() {
        // The position is read when the countdown finishes, so the callback names the row's
        // current slot in the adapter.
        onCountdownTimeUp.invoke(adapterPosition)
    }
}
