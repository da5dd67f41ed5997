/*
 * Binds one recommended story to a home-screen row and, for flash-sale items, keeps a live
 * countdown on it. setInfo fills the views, wires the open and add-to-library taps, then hands
 * flash-sale items to setFlashSale. setFlashSale shows the countdown only while the sale window is
 * open and the countdown text is non-empty, registering the holder on the default EventBus so
 * onTick redraws it on each ClockManager tick; otherwise it unregisters and hides the view. onTick
 * and the init block both read mData back.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhRecommendHomeBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendStoryItemViewHolder(val binding: VhRecommendHomeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Last bound model; null until setInfo runs, so ticks and the init block do nothing before the
     * first bind.
     */
    private var mData: RecommendationModel? = null
    private var countdownController: CountdownController = CountdownController()

    init {
        // The block re-runs setFlashSale from the current mData when it has a flash sale, rather
        // than from the model of an older bind.
        stayOnEventBusWhileAttached {
            mData?.let { if (it.flashSale != null) setFlashSale(it) }
        }
    }

    /**
     * Runs on every bind of this recycled holder, so each view and listener is set again here;
     * with a null callback the add-to-library tap does nothing.
     */
    fun setInfo(mChapterModel: RecommendationModel, callback: ((RecommendationModel) -> Unit)?) {
        mData = mChapterModel
        itemView.context?.let {
            Glide.with(itemView.context)
                .load(mChapterModel.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ading_book_slide))
                .into(binding.imageViewWidget)
        }

        binding.textViewWidgetTitle.text = mChapterModel.name
        binding.textViewWidgetCatagory.text = mChapterModel.categoryName ?: ""
        binding.textViewWidgetDesc.text = mChapterModel.writer?.displayName ?: ""

        // The listener captures this bind's model, and the next setInfo replaces it, so a tap
        // opens the story now shown.
        itemView.setOnClickListener {
            itemView.context?.let {
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                    itemView.context,
                    mChapterModel.id.toString(),
                    mChapterModel.name,
                    null,
                    null,
                    false,
                    false,
                    null,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeTrackingController.Recommend.JUSTFORYOU.value
                );
            }
        }

        binding.textViewChapterCount.text =
            Util.getCoolFormat(mChapterModel.totalStoryNumChapter?.toDouble())?: ""
        binding.imageViewEndStat.visibility = if (mChapterModel.isEnd) View.VISIBLE else View.GONE

        binding.tvAddToLib.setOnClickListener {
            callback?.invoke(mChapterModel)
        }

        // Shown for any non-null type other than NoneExclusive.
        binding.badgeExclusive.visibility =
            if (mChapterModel.exclusiveType != null && mChapterModel.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(mChapterModel.exclusiveType?.drawableRes ?: 0)

        binding.textViewWidgetTitle.drawableStart(mChapterModel.getContentTypeDrawableRes())
        binding.textViewWidgetDesc.drawableStart(mChapterModel.getGoldMedalDrawableRes())

        if (mChapterModel.flashSale != null) {
            setFlashSale(mChapterModel)
        } else {
            // Items without a flash sale must drop a registration left by a previous bind, or
            // onTick would keep running for this recycled holder.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewCountdown.gone()
        }

    }

    /**
     * Runs on the main thread, so it may touch views; the tick payload is unused, and each tick
     * recomputes from mData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            if (mData?.flashSale != null) {
                setFlashSale(mData!!)
            } else {
                binding.textViewCountdown.gone()
            }
        }
    }

    fun setFlashSale(data: RecommendationModel) {
        // FREE sales get discount_prefix and other types discount_100_prefix; with no flash sale
        // or no type the prefix is empty.
        val strPrefix = data.flashSale?.let { model ->
            model.type?.let {
                if (it.value == DisplayTypeFlashSale.FREE.value)
                    itemView.context.getString(R.string.discount_prefix)
                else itemView.context.getString(R.string.discount_100_prefix)
            }
        } ?: ""

        if (checkActiveFlashSale(data)) {
            val textCountdown = countdownController.updateTextCountDownFlashSale(
                data.flashSale?.endedAt ?: ""
            )
            if (textCountdown.isNotEmpty()) {
                // Guarded because EventBus throws if the same subscriber registers twice, and this
                // path runs on every tick.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewCountdown.visible()
                binding.textViewCountdown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.background_countdown)
                setTextCountdown("${(strPrefix)} $textCountdown")
            } else {
                // An empty countdown text ends the countdown: stop receiving ticks and hide the
                // view.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewCountdown.gone()
        }
    }

    /**
     * True when now lies in [startedAt, endedAt], both ends inclusive. A date for which
     * getDateTime returns null falls back to now, so a missing start counts as started and a
     * missing end as not yet ended. For example, start 10:00 and end 12:00 give true at 11:00 and
     * 12:00, and false at 12:01.
     */
    fun checkActiveFlashSale(data: RecommendationModel): Boolean {
        // Read once so both fallbacks and the comparison use the same instant.
        val now = OffsetDateTime.now()
        val startedAtDateTime: OffsetDateTime =
            DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
        val endedAtDateTime: OffsetDateTime =
            DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now
        return now.let { (it.isEqual(startedAtDateTime) || it.isAfter(startedAtDateTime)) && !it.isAfter(endedAtDateTime) }
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }
}
