/*
 * Shows a story row whose promote button is usable only once the promotion period has passed since
 * the last promotion. The period comes from app settings and defaults to 2 hours. bindData stores
 * the story, wires the button to post a PromoteStoryEvent and, while the story is still waiting,
 * subscribes to EventBus so each clock tick calls updateTextCountDown. That method redraws the red
 * countdown text. When the countdown comes back empty, it hides the label, unsubscribes and
 * re-enables the button. The init block's attach hook subscribes again if the story is still
 * waiting and not already subscribed.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.event.PromoteStoryEvent
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryPromoteViewHolder(val binding: EditPromoteStoryItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindData and read on every tick. While it is null, the empty-string fallback makes
     * checkCanPromoteThisStory return true.
     */
    var storyDetail: WriterStoryDetailInfo? = null
    /**
     * Turns the last promote time and period into countdown text; an empty result means promotion
     * is allowed again.
     */
    var countdownController = CountdownController()

    init {
        stayOnEventBusWhileAttached {
            // With no story or no date this passes an empty string, which counts as promotable, so
            // nothing is subscribed.
            if (!checkCanPromoteThisStory(storyDetail?.lastestPromoteDatetime ?: "") &&
                !EventBus.getDefault().isRegistered(this@StoryPromoteViewHolder)
            ) {
                EventBus.getDefault().register(this@StoryPromoteViewHolder)
            }
        }
    }

    fun bindData(storyDetail: WriterStoryDetailInfo?) {
        this.storyDetail = storyDetail

        binding.labelPromote.text =
            binding.root.context.getString(R.string.label_promote_story_title)

        // Posts the last promote date as it was at bind time, or an empty string when there is
        // none.
        binding.btnPromote.setOnClickListener { EventBus.getDefault().post(PromoteStoryEvent(storyDetail?.lastestPromoteDatetime ?: "")) }

        if (checkCanPromoteThisStory(storyDetail?.lastestPromoteDatetime ?: "")) {
            binding.txtNextPromote.gone()
            binding.btnPromote.isEnabled = true
        } else {
            binding.txtNextPromote.visible()
            // Only isEnabled changes here; the alpha stays unchanged until
            // disablePromoteButton(false) sets it to 1 after the countdown ends.
            binding.btnPromote.isEnabled = false
            // Listen for clock ticks to refresh the countdown until promotion is allowed again
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            updateTextCountDown()
        }
    }

    fun updateTextCountDown() {

        // Fallback text showing the absolute last-promote date; it is overwritten below with the
        // countdown whenever a story is bound.
        val lastPromote = DateUtils.format(
            storyDetail?.lastestPromoteDatetime,
            "dd MMM yyyy HH:mm"
        )

        val setterTextView = "อีก $lastPromote"

        setTextCountdown(setterTextView)

        if (storyDetail != null && binding.txtNextPromote != null) {
            val textCount = countdownController.updateTextCountDownWithHours(
                storyDetail?.lastestPromoteDatetime ?: "",
                AppSetting.instant.appSetting?.storyPromotePeriod
                    ?: 2
            )
            if (textCount.isNotEmpty()) {
                binding.txtNextPromote.visible()
                setTextCountdown("อีก $textCount")
            } else {
                binding.txtNextPromote.gone()
                // Stops the clock ticks once the period is over, so this method is no longer
                // called for this row.
                if (EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this)
                disablePromoteButton(false)
            }
        }
    }

    /**
     * Runs on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    /**
     * Adds the period to the parsed last date and compares it with now. For example, last promote
     * 10:00 with period 2 gives 12:00, so at 11:30 this returns false. Empty or unparseable dates
     * return true.
     */
    private fun checkCanPromoteThisStory(lastDatePromoteString: String?): Boolean {

        if (lastDatePromoteString.isNullOrEmpty())
            return true

        val lastDate = DateUtils.parseToDate(lastDatePromoteString)?.plusHours(
            (AppSetting.instant.appSetting?.storyPromotePeriod ?: 2).toLong()
        )
        if (lastDate != null) {
            return OffsetDateTime.now().isAfter(lastDate)
        }
        return true
    }

    private fun disablePromoteButton(isDisable: Boolean) {
        if (isDisable) {
            binding.btnPromote.isEnabled = false
            binding.btnPromote.alpha = 0.3f
        } else {
            binding.btnPromote.isEnabled = true
            binding.btnPromote.alpha = 1f
        }
    }

    private fun setTextCountdown(lastPromote: String) {
        val source = itemView.context.getString(R.string.lable_show_next_promote, lastPromote)
        // Finds the inserted text inside the formatted string so the span colours only that part.
        val startIndex = source.indexOf(lastPromote)
        val endIndex = startIndex + lastPromote.length
        val spannable = SpannableStringBuilder(source)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTextRed
                )
            ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.txtNextPromote.text = spannable
    }
}
