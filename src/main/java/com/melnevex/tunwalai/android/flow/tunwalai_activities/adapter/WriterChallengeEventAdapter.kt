/*
 * Shows writer challenge events as list rows with an image, title, synopsis and a live countdown
 * that moves through three phases: time left until the event ends, then time left until redemption
 * ends, then an ended label. The adapter binds each row through its inner view holder. That holder
 * keeps two countdown runnables on a main-looper handler, one for each timed phase. Each phase's
 * finish callback starts the next one. The holder's attach listener stops both countdowns on
 * detach and rebuilds them from the last bound item on reattach, so the time shown is recomputed
 * from the clock.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel
import com.melnevex.tunwalai.android.databinding.VhWriterChallengeEventItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.Duration
import java.time.OffsetDateTime

/**
 * The click callback receives the id of the tapped event; list diffing is delegated to the shared
 * diff callback.
 */
class WriterChallengeEventAdapter(
    private val onEventClicked: (WriterChallengeEventId: Long) -> Unit
) : ListAdapter<FragmentRedemptionEventResponseModel, RecyclerView.ViewHolder>(
    WRITER_CHALLENGE_EVENT_DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WriterChallengeEventViewHolder(
            binding = VhWriterChallengeEventItemBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's own holder type is bound; any other holder type is left untouched.
        when (holder) {
            is WriterChallengeEventViewHolder -> holder.bind(getItem(position), onEventClicked)
        }
    }

    inner class WriterChallengeEventViewHolder(
        private val binding: VhWriterChallengeEventItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener {

        /**
         * The first runnable drives the event-end phase and the second drives the redemption
         * phase; both are created lazily, on the first stop call in bind.
         */
        private val  countdownRunnable : CountdownRunnable by lazy{ CountdownRunnable() }
        private val countdownRunnable2: CountdownRunnable by lazy { CountdownRunnable() }

        // Handler.
        private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

        // The item last bound to this holder.
        private var boundData: FragmentRedemptionEventResponseModel? = null

        init {
            // Registered once per holder, so the holder hears attach and detach events for its own
            // row view for as long as it lives.
            itemView.addOnAttachStateChangeListener(this)
        }

        fun bind(
            data: FragmentRedemptionEventResponseModel,
            onEventClicked: (WriterChallengeEventId: Long) -> Unit
        ) {
            // Loads the event image with a placeholder, applying FitCenter and then CenterCrop in
            // that order.
            Glide.with(itemView)
                .load(data.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_com_item)
                        .transform(
                            FitCenter(),
                            CenterCrop()
                        )
                )
                .into(binding.imageViewEvent)


            // bind views
            binding.textViewTitle.text = data.title
            binding.textViewDescription.text = data.synopsis

            // bind action.
            binding.root.setOnClickListener {
                // This listener is replaced by an empty one once the row reaches the ended phase;
                // the next bind restores it.
                onEventClicked(data.id)
            }

            // Kept so onViewAttachedToWindow can rebuild the countdown for this item after the row
            // is detached and reattached.
            boundData = data
            // Both runnables are stopped before a new phase starts, so a recycled holder does not
            // keep ticking with the previous item's times.
            countdownRunnable.stop()
            countdownRunnable2.stop()
            // If the event end time has already passed, the event phase is skipped and the row
            // goes straight to the redemption countdown.
            when (data.endedAt.getTime() - System.currentTimeMillis() <= 0) {
                true -> setUpRedemptionCountdown(redemptionEndAt = data.redemptionEndedAt)
                false -> setUpCountdown(
                    endDateTime = data.endedAt,
                    redemptionEndAt = data.redemptionEndedAt
                )
            }

        }

        fun setUpCountdown(endDateTime: OffsetDateTime, redemptionEndAt: OffsetDateTime) {
            // Compared with the current clock; zero or a negative value means the event has
            // already ended.
            val millisUntilFinished = endDateTime.getTime() - System.currentTimeMillis()

            when (millisUntilFinished <= 0) {
                true -> setUpRedemptionCountdown(redemptionEndAt)
                false -> {
                    setCountdownText(millisUntilFinished)
                    countdownRunnable.millisUntilFinished = millisUntilFinished
                    // Each tick redraws the text with the remaining time, and on finish this
                    // runnable stops and the redemption phase begins.
                    countdownRunnable.start(handler, object : CountdownRunnable.OnActionListener {
                        override fun onTick(millisUntilFinished: Long) {
                            setCountdownText(millisUntilFinished)
                        }

                        override fun onFinish() {
                            countdownRunnable.stop()
                            setUpRedemptionCountdown(redemptionEndAt)
                        }
                    })
                }
            }
        }

        fun setUpRedemptionCountdown(redemptionEndAt: OffsetDateTime) {
            // Measured from the current clock, so a late start still shows the true remaining
            // redemption time.
            val millisUntilFinished = redemptionEndAt.getTime() - System.currentTimeMillis()

            // If the redemption end is already past, no countdown starts and the row shows the end
            // text.
            when (millisUntilFinished <= 0) {
                true -> showEndedDateTime(redemptionEndAt)
                false -> {
                    setCountdownTextAfterEndedAt(millisUntilFinished)
                    countdownRunnable2.millisUntilFinished = millisUntilFinished
                    // Same pattern as the event phase; on finish the row switches to the ended
                    // label.
                    countdownRunnable2.start(handler, object : CountdownRunnable.OnActionListener {
                        override fun onTick(millisUntilFinished: Long) {
                            setCountdownTextAfterEndedAt(millisUntilFinished)
                        }

                        override fun onFinish() {
                            countdownRunnable2.stop()
                            showEndedDateTime(redemptionEndAt)
                        }
                    })
                }
            }
        }

        fun showEndedDateTime(redemptionEndAt: OffsetDateTime) {
            // The redemption end time passed in is not used; the row shows only the fixed end
            // text.
            binding.textViewCountdown.text = getString(R.string.txt_end)
            // Clicks do nothing once the redemption period is over.
            binding.root.setOnClickListener {

            }
        }

        // Shows the time left until the event ends.
        fun setCountdownText(millisUntilFinished: Long) {
            // Splits the remaining time into parts, with hours below 24 and minutes and seconds
            // below 60; for example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            val duration = Duration.ofMillis(millisUntilFinished)
            val days = duration.toDays()
            val hours = duration.minusDays(days).toHours()
            val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
            val seconds =
                duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds
            val stringBuilder = StringBuilder()
            when {
                // More than nine days left: the second icon is shown, the text background is
                // removed and the text is drawn in the cherry colour.
                days > 9 -> {
                    binding.ivEvent.gone()
                    binding.ivEvent2.visible()
                    binding.view.gone()
                    binding.layoutEventTv.background = null
                    binding.textViewCountdown.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorCherry700
                        )
                    )
                    stringBuilder.append(
                        getString(
                            R.string.txt_redemption_ends_in,
                            NumberUtils.getNumberFormat(days)
                        )
                    )
                }
                // Between one and nine days left: the first icon is shown on a rounded green
                // background with white text, and the label uses the day count.
                days > 0 -> {
                    binding.ivEvent.visible()
                    binding.ivEvent2.gone()
                    binding.view.gone()
                    binding.layoutEventTv.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.rounded_green_800)
                    binding.textViewCountdown.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorWhite
                        )
                    )
                    stringBuilder.append(
                        getString(
                            R.string.txt_redemption_ends_in,
                            NumberUtils.getNumberFormat(days)
                        )
                    )
                }
                else -> {
                    // Under one day left, the styling matches the day branch but the label is a
                    // clock; for example, 3,723,000 ms becomes 01:02:03.
                    binding.ivEvent.visible()
                    binding.ivEvent2.gone()
                    binding.view.gone()
                    binding.layoutEventTv.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.rounded_green_800)
                    binding.textViewCountdown.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.colorWhite)
                    )
                    stringBuilder.append(
                        String.format(
                            "%02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds
                        )
                    )
                }
            }
            // Whichever label was built is wrapped in the event-end string format.
            binding.textViewCountdown.text =
                getString(R.string.txt_redemption_ends, stringBuilder)
        }

        /**
         * Styles the row for the redemption phase: both icons are hidden, the plain view is shown,
         * and a tab background with white text is set.
         */
        fun setCountdownTextAfterEndedAt(millisUntilFinished: Long) {
            binding.ivEvent.gone()
            binding.ivEvent2.gone()
            binding.view.visible()
            binding.layoutEventTv.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.tab_default)
            binding.textViewCountdown.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorWhite
                )
            )
            val duration = Duration.ofMillis(millisUntilFinished)
            val days = duration.toDays()
            val hours = duration.minusDays(days).toHours()
            val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
            val seconds =
                duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds
            val stringBuilder = StringBuilder()
            // The day count is shown when a day or more remains; otherwise the label is an
            // HH:MM:SS clock built the same way as in the event phase.
            if (days > 0) {
                stringBuilder.append(
                    getString(
                        R.string.txt_redemption_ends_in,
                        NumberUtils.getNumberFormat(days)
                    )
                )
                // A trailing space follows the day text before it is placed in the format string.
                stringBuilder.append(" ")
            } else {
                stringBuilder.append(String.format("%02d:%02d:%02d", hours, minutes, seconds))
            }
            // Uses the redemption countdown string format, not the event-end one.
            binding.textViewCountdown.text =
                getString(R.string.txt_redemption_countdown, stringBuilder)
        }

        override fun onViewAttachedToWindow(v: View) {
            // Nothing restarts if no item was ever bound to this holder.
            boundData?.let {
                countdownRunnable.stop()
                countdownRunnable2.stop()
                // Always starts from the event phase; setUpCountdown falls through to the
                // redemption or ended phase if those end times have already passed.
                setUpCountdown(endDateTime = it.endedAt, redemptionEndAt = it.redemptionEndedAt)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Stopping both runnables while the row is off screen means no callbacks update a
            // detached view; reattaching restarts them with fresh times.
            countdownRunnable.stop()
            countdownRunnable2.stop()
        }

    }
}
