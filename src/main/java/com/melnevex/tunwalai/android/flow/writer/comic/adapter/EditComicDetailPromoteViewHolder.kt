package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailPromote
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class EditComicDetailPromoteViewHolder(val binding: EditPromoteStoryItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var mData: EditComicDetailPromote? = null

    var countdownController = CountdownController()

    init {
        stayOnEventBusWhileAttached {
            if (!checkCanPromoteThisStory(mData?.lastestPromoteDatetime ?: "") &&
                !EventBus.getDefault().isRegistered(this@EditComicDetailPromoteViewHolder)
            ) {
                EventBus.getDefault().register(this@EditComicDetailPromoteViewHolder)
            }
        }
    }

    fun bind(data: EditComicDetailPromote, listener: OnPromoteComicListener?) {
        this.mData = data
        binding.labelPromote.setText(R.string.hint_promote_story)
        binding.btnPromote.setOnClickListener {
            listener?.onPromoteClick(data.lastestPromoteDatetime)
        }

        val str = mData?.lastestPromoteDatetime ?: ""
        if (checkCanPromoteThisStory(str)) {
            binding.txtNextPromote.gone()
            binding.btnPromote.isEnabled = true
        } else {
            binding.txtNextPromote.visible()
            binding.btnPromote.isEnabled = false

            //register onTick to show countdown.
            if (!EventBus.getDefault().isRegistered(this@EditComicDetailPromoteViewHolder)) {
                EventBus.getDefault().register(this@EditComicDetailPromoteViewHolder)
            }
        }
    }


    fun updateTextCountDown() {
        val str = DateUtils.format(mData?.lastestPromoteDatetime, "dd MMM yyyy HH:mm")
        setTextCountdown("อีก $str")

        mData?.let {
            val str = it.lastestPromoteDatetime ?: ""
            val hours = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
            val countdownStr = countdownController.updateTextCountDownWithHours(str, hours)
            if (countdownStr.isNotEmpty()) {
                binding.txtNextPromote.visible()
                setTextCountdown("อีก ${countdownStr}")
            } else {
                binding.txtNextPromote.gone()
                if (EventBus.getDefault().isRegistered(this@EditComicDetailPromoteViewHolder)) {
                    EventBus.getDefault().unregister(this@EditComicDetailPromoteViewHolder)
                }
                //enable promote.
                disablePromoteButton(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    private fun checkCanPromoteThisStory(lastDatePromoteString: String): Boolean {
        if (lastDatePromoteString.isNotEmpty()) {
            val storyPromotePeriod = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
            val currentDate = OffsetDateTime.now()

            val lastPromoteDate = DateUtils.parseToDate(lastDatePromoteString)
            return lastPromoteDate?.plusHours(storyPromotePeriod.toLong())
                ?.let { currentDate.isAfter(it) } ?: true
        }
        return true
    }

    fun disablePromoteButton(isDisable: Boolean) {
        if (isDisable) {
            binding.btnPromote.isEnabled = false
            binding.btnPromote.alpha = 0.3f
        } else {
            binding.btnPromote.isEnabled = true
            binding.btnPromote.alpha = 1f
        }
    }

    private fun setTextCountdown(time: String) {
        val text = itemView.context.getString(R.string.lbl_cannot_promote_and_already, time)
        val start = text.indexOf(time)
        val end = start + time.length
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@EditComicDetailPromoteViewHolder.itemView.context,
                    R.color.colorTextRed
                )
            ),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.txtNextPromote.text = spannableString
    }

    interface OnPromoteComicListener {
        fun onPromoteClick(latestPromoteDateTime: String?)
    }

}
