/*
 * Binds one writer's story to a grid cell. The cell shows the cover with an optional AI badge, the
 * title with its content-type icon, the exclusive and ended badges, the chapter count, and a cover
 * overlay for closed sales or certain private statuses. The discount label also serves as a
 * countdown: an active flash sale takes priority, and otherwise it shows the time left in the
 * promote cooldown. bind stores the story in mData, and onTick and the init block reread it on
 * each refresh. The holder registers with the default EventBus while a countdown has text and
 * unregisters once it is empty or no longer applies, so tick events keep the label current.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyStoryGridViewHolder(val binding: VhNovelWriteStoryGridBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last story given to bind and the source for every later refresh. While it is null, onTick
     * and the init block do nothing.
     */
    var mData: WriterStoryInfo? = null
    /**
     * Builds the countdown strings. An empty result from it is treated as the countdown having
     * ended.
     */
    var countdownController: CountdownController = CountdownController()

    init {
        // Uses the same priority as onTick: flash sale first, then the promote cooldown. Unlike
        // onTick, it neither hides the label nor unregisters when neither case applies.
        stayOnEventBusWhileAttached {
            mData?.let {
                when {
                    it.flashSale != null -> setFlashSale(it)
                    !checkCanPromoteThisStory(it.lastestPromoteDatetime ?: "") -> updateTextCountDown(it)
                }
            }
        }
    }

    /**
     * Every view is reset from data because holders are recycled. When data is null, the cover
     * overlay and discount label keep whatever the previous item left.
     */
    fun bind(data: WriterStoryInfo?, listener: OnItemClickListener<String>?) {
        mData = data
        Glide.with(itemView)
            .load(data?.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_melnevex_place_holder).centerCrop())
            .into(binding.imageViewCover)

        val isAiGenerated = data?.isImageAiGenerated == true
        binding.imageViewAiCoverBadge.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, isAiGenerated)) View.VISIBLE else View.GONE
        // The mask is always hidden here, whatever the AI badge decision.
        binding.viewAiCoverMask.visibility = View.GONE

        binding.textViewStoryName.text = data?.subject
        // A missing content type falls back to the Novel icon. The drawable sits at the start of
        // the title, tinted with the brand colour on the next line.
        binding.textViewStoryName.setCompoundDrawablesWithIntrinsicBounds((data?.displayContentType ?: DisplayContentType.Novel).drawableRes, 0, 0, 0)
        TextViewCompat.setCompoundDrawableTintList(binding.textViewStoryName, ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.color_icon_brand_default)))

        // A null exclusiveType is not equal to NoneExclusive, so the badge is made visible with
        // image resource 0.
        binding.badgeExclusive.visibility = if (data?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(data?.exclusiveType?.drawableRes ?: 0)

        // The position is read when the click happens, not captured at bind time. A missing
        // storyId is sent as an empty string.
        itemView.setOnClickListener { listener?.onItemClick(bindingAdapterPosition, data?.storyId?.toString() ?: "") }

        binding.imageViewEnd.visibility = if (data?.isEnd == true) View.VISIBLE else View.GONE

        binding.textViewNovelChapterCount.text = "จำนวนตอน: ${NumberUtils.getNumberFormat(data?.chapterCount ?: 0)}"

        data?.let { storyInfo ->
            if (storyInfo.closePurchase) {
                binding.layoutCoverImg.root.visible()
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_ban)
                binding.layoutCoverImg.textViewCoverDetail.text = "ปิดการขาย"
                binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
            } else {
                // Status 0 shows the lock overlay and 2 the ban-duck overlay. Any other value
                // hides the overlay.
                when (storyInfo.privateStatus) {
                    0 -> {
                        binding.layoutCoverImg.root.visible()
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_lock)
                        binding.layoutCoverImg.textViewCoverDetail.text = "ซ่อน"
                        binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    }
                    2 -> {
                        binding.layoutCoverImg.root.visible()
                        binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_ban_duck)
                        binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    }
                    else -> {
                        binding.layoutCoverImg.root.gone()
                    }
                }
            }
            when {
                // A flash sale is checked first, even when a promote cooldown is running. If there
                // is no sale and promotion is allowed, the label is hidden.
                storyInfo.flashSale != null -> {
                    setFlashSale(storyInfo)
                }
                // An empty or missing last-promote date counts as "can promote", so the label is
                // hidden.
                !checkCanPromoteThisStory(storyInfo.lastestPromoteDatetime ?: "") -> {
                    updateTextCountDown(storyInfo)
                }
                else -> {
                    binding.textViewDiscountPercent.gone()
                }
            }
        }
    }

    /**
     * Runs on the main thread for each clock tick. When neither case applies, it unregisters
     * itself, so ticks stop until setFlashSale or updateTextCountDown registers it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            when {
                it.flashSale != null -> {
                    setFlashSale(it)
                }
                !checkCanPromoteThisStory(it.lastestPromoteDatetime ?: "") -> {
                    updateTextCountDown(it)
                }
                else -> {
                    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
                    binding.textViewDiscountPercent.gone()
                }
            }
        }
    }

    fun setFlashSale(data : WriterStoryInfo?) {
        data?.let {
            // The tag is picked by comparing the sale type's value with FREE. A null type leaves
            // the tag empty, so the label text then starts with a space.
            val tagNameText = buildString {
                it.flashSale?.type?.let { destDisplay ->
                    if(destDisplay.value == DisplayTypeFlashSale.FREE.value){
                       append(itemView.context.getString(R.string.flash_sale_tag_free))
                    }else {
                        append(itemView.context.getString(R.string.flash_sale_tag_paid))
                    }
                }
            }
            if(checkActiveFlashSale(it)){
                // A missing endedAt is passed as an empty string.
                countdownController.updateTextCountDownFlashSale(it.flashSale?.endedAt ?: "").let { timeCountText ->
                    if(timeCountText.isNotEmpty()){
                        // The check is needed because EventBus throws when registering a
                        // subscriber that is already registered.
                        if(!EventBus.getDefault().isRegistered(this))
                            EventBus.getDefault().register(this)
                        binding.textViewDiscountPercent.visible()
                        binding.textViewDiscountPercent.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_red_5_gradient_f15c24)
                        setTextCountdown("$tagNameText $timeCountText")
                    }else{
                        if (EventBus.getDefault().isRegistered(this))
                            EventBus.getDefault().unregister(this)
                        binding.textViewDiscountPercent.gone()
                    }
                }
            }else{
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.textViewDiscountPercent.gone()
            }
        }
    }

    /**
     * Both ends are inclusive, and a missing or unparsable bound is replaced by the same "now".
     * For example, a null start with an end one hour ago returns false, and both bounds null
     * returns true.
     */
    fun checkActiveFlashSale(data : WriterStoryInfo) : Boolean {
        val currentTime = OffsetDateTime.now()
        val startTime = DateTimeUtils.getDateTime(data.flashSale?.startedAt)
            ?: currentTime
        val endTime = DateTimeUtils.getDateTime(data.flashSale?.endedAt)
            ?: currentTime
        val checkCurrentAfterStart = currentTime.isEqual(startTime) || currentTime.isAfter(startTime)
        val checkCurrentBeforeEnd  = !currentTime.isAfter(endTime)
        return  checkCurrentAfterStart && checkCurrentBeforeEnd
    }

    private fun setTextCountdown(time: String) {
        this.binding.textViewDiscountPercent.text = time
    }

    /**
     * Returns true once the last promotion time plus the period has passed. Example: a promotion
     * at 10:00 with a 2-hour period gives 12:00. At 11:00 it returns false, at exactly 12:00 still
     * false because after is strict, and at 12:30 true.
     */
    private fun checkCanPromoteThisStory(lastDatePromoteString: String?): Boolean {
        if(lastDatePromoteString.isNullOrEmpty()) return true
        // Falls back to 2 hours when the app setting is absent. updateTextCountDown uses the same
        // fallback.
        val hours = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
        val currentDate = Calendar.getInstance().apply { time = Date() }
        val compareDate = Calendar.getInstance().apply {
            var date = DateUtils.parseToDate(lastDatePromoteString)
            // A date that fails to parse is replaced by a value taken from the current time.
            if (date == null) {
                val ofDateTime = OffsetDateTime.now()
                date = ofDateTime.getUtcToZoneDefault()
            }
            time = Date.from(date.toInstant())
            add(Calendar.HOUR_OF_DAY, hours)
        }
        return currentDate.after(compareDate)
    }


    fun updateTextCountDown(data : WriterStoryInfo?) {
        // The formatted last-promote date is written first as a placeholder. It is overwritten
        // below when the countdown has text.
        val dateText = DateUtils.format(
            data?.lastestPromoteDatetime,
            "dd MMM yyyy HH:mm"
        )
        setTextCountdown("อีก $dateText")

        // With null data only the placeholder is written, and the label's visibility and EventBus
        // registration are left unchanged.
        data?.let {
            val timeCountText = countdownController.updateTextCountDownWithHours(
                it.lastestPromoteDatetime ?: "",
                AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
            )
            // An empty countdown means the cooldown is over, so the holder unregisters and hides
            // the label.
            if(timeCountText.isNotEmpty()){
                if(!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this)
                binding.textViewDiscountPercent.visible()
                binding.textViewDiscountPercent.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_red_5_fd1d46)
                setTextCountdown("อีก $timeCountText")
            }else{
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.textViewDiscountPercent.gone()
            }
        }
    }

    companion object
}
