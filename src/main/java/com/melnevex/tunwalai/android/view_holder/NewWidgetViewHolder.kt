/*
 * Shows a flash-sale countdown label on a home widget item and keeps it up to date while the sale
 * runs. bind stores the model in mData and, when it carries a flash sale, passes it to
 * setFlashSale. setFlashSale checks the sale window with checkActiveFlashSale, gets the
 * remaining-time text from CountdownController, and keeps the holder registered on the default
 * EventBus only while there is text to show. Each TickInfo re-runs setFlashSale from mData until
 * the holder unregisters itself and hides the label.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhHomeHoriItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class NewWidgetViewHolder constructor(val binding: VhHomeHoriItemBinding) : SubWidgetAdapter.WidgetViewHolder(binding.root) {

    /**
     * Holds the model from the last bind so that ticks can redraw it. It stays null until bind
     * runs, so ticks before then do nothing.
     */
    var mData: CategorySubWidgetModel? = null

    var countdownController: CountdownController = CountdownController()

    init {
        // Re-renders the flash sale from the stored model only when that model has one.
        stayOnEventBusWhileAttached {
            mData?.let { if (it.novelComicFlashSale != null) setFlashSale(it) }
        }
    }

    /**
     * Runs on the main thread for each tick while the holder is registered, because it writes to
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        if (mData != null) {
            if (mData!!.novelComicFlashSale != null) {
                setFlashSale(mData!!)
            } else {
                binding.textViewCountdown.gone()
            }
        }
    }

    fun bind(model: CategorySubWidgetModel) {
        mData = model

        if (mData!!.novelComicFlashSale != null) {
            setFlashSale(mData!!)
        } else {
            // Unregistering here stops ticks from a recycled holder's earlier flash-sale item from
            // reaching a model that has none.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this)
            binding.textViewCountdown.gone()
        }
    }

    fun setFlashSale(data: CategorySubWidgetModel) {
        // No label when the flash sale or its type is missing
        val typeText = data.novelComicFlashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) {
                itemView.context.getString(R.string.txt_new_item_ended_free)
            } else {
                itemView.context.getString(R.string.txt_new_item_ended)
            }
        } ?: ""

        // An inactive sale also unregisters the holder, so a sale that has ended stops getting
        // ticks.
        if (checkActiveFlashSale(data)) {
            val time = countdownController.updateTextCountDownFlashSale(
                data.novelComicFlashSale?.endedAt ?: ""
            )

            // An empty countdown string is treated like an ended sale, so the label is hidden and
            // ticks stop.
            if (time.isNotEmpty()) {
                if (!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this)

                binding.textViewCountdown.visible()
                binding.textViewCountdown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_home_time_new)
                binding.textViewCountdown.text = "$typeText $time"

            } else {
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.textViewCountdown.gone()
            }
        } else {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this)
            binding.textViewCountdown.gone()
        }
    }

    fun checkActiveFlashSale(data: CategorySubWidgetModel): Boolean {
        val now = OffsetDateTime.now()
        // A missing or unparsed date falls back to now, so a sale with neither date counts as
        // active, since now equals itself.
        val startDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.startedAt) ?: now
        val endDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.endedAt) ?: now

        // Both bounds are inclusive. For a sale from 10:00 to 12:00, 11:00 and 12:00 are active,
        // while 09:59 and 12:01 are not.
        return if (now.isEqual(startDate) || now.isAfter(startDate)) {
            !now.isAfter(endDate)
        } else {
            false
        }
    }
}
