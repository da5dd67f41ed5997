/*
 * Binds one ranked story row in a RecyclerView, filling cover, title, description, category,
 * badges and either a view count or a coin count from a CategorySubWidgetModel. setInfo stores the
 * model and type in fields and draws the static parts. Then, when the model carries a flash sale,
 * it hands off to setFlashSale. setFlashSale registers the holder on the default EventBus while a
 * countdown string is available, so onTick redraws the sale each clock tick. It unregisters once
 * the sale is inactive or the countdown is empty, and both setInfo and onTick read the fields set
 * by the latest bind.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhNewRankBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewRankFragmentViewHolder(val binding: VhNewRankBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Layout mode from the last bind: 1 shows the coin count and hides views, 3 hides the rank
     * number.
     */
    var mType: Int = 0
    /**
     * Read later by the click listener, onTick and the init block, so a rebind changes what those
     * act on.
     */
    var mCategorySubWidgetModel: CategorySubWidgetModel? = null
    var countdownController = CountdownController()

    init {
        // The block re-applies the flash sale only for a bound model that has one; when it runs is
        // decided by stayOnEventBusWhileAttached.
        stayOnEventBusWhileAttached {
            mCategorySubWidgetModel?.let { if (it.novelComicFlashSale != null) setFlashSale(it) }
        }
    }

    fun setInfo(
        type: Int,
        categorySubWidgetModel: CategorySubWidgetModel?,
        displayPosition: Int,
        source: AmplitudeTrackingController.EventSource? = null,
        sequence: Int = 0,
        sequenceName: List<String> = emptyList()
    ) {
        this.mType = type
        this.mCategorySubWidgetModel = categorySubWidgetModel
        if (mType == 1) {
            binding.llViewCount.visibility = View.GONE
            binding.llCoinCount.visibility = View.VISIBLE
            if (mCategorySubWidgetModel?.coinCount != null) {
                binding.textViewNewRankCoinCount.text =
                    Util.getCoolFormat(mCategorySubWidgetModel?.coinCount!!.toDouble())
                        .toString()
            }
        } else {
            binding.llViewCount.visibility = View.VISIBLE
            binding.llCoinCount.visibility = View.GONE
        }

        if (mCategorySubWidgetModel?.isEnd == true) {
            binding.imageViewEndStat.visibility = View.VISIBLE
        } else {
            binding.imageViewEndStat.visibility = View.GONE
        }

        // The listener reads mCategorySubWidgetModel when tapped, not when bound, but source and
        // sequence values are captured from this call; a missing link becomes an empty string.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                mCategorySubWidgetModel?.linkUrl ?: "",
                mCategorySubWidgetModel?.name.orEmpty(),
                null,
                source,
                AmplitudeBundle(
                    source,
                    null,
                    AmplitudeViewStoryDetailBundle(
                        sequence,
                        sequenceName
                    )
                )
            )
        }

        if (type == 3) {
            binding.textViewPosition.visibility = View.GONE
        } else {
            binding.textViewPosition.visibility = View.VISIBLE
        }
        // Positions are zero-based, so displayPosition 0 shows "1".
        binding.textViewPosition.text = (displayPosition + 1).toString()

        Glide.with(itemView.context)
            .load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, mCategorySubWidgetModel))
            .apply(RequestOptions().override(150, 150).placeholder(R.drawable.image_placeholder))
            .into(binding.imageViewNewRankBook)

        if (!TextUtils.isEmpty(mCategorySubWidgetModel?.name)) {
            binding.textViewNewRankTitle.text = mCategorySubWidgetModel?.name
        }
        if (!TextUtils.isEmpty(mCategorySubWidgetModel?.description)) {
            binding.textViewNewRankDesc.visibility = View.VISIBLE
            binding.textViewNewRankDesc.text = mCategorySubWidgetModel?.description
        } else {
            binding.textViewNewRankDesc.visibility = View.GONE
        }

        // This runs after the type check, so with type 1 and a positive count the text is set but
        // its row stays hidden; a count of 0 or below hides the row even when type is not 1.
        if (mCategorySubWidgetModel?.viewCount != null) {
            if (mCategorySubWidgetModel?.viewCount!! <= 0) {
                binding.llViewCount.visibility = View.GONE
            } else {
                binding.textViewNewRankViewCount.text =
                    Util.getCoolFormat(mCategorySubWidgetModel?.viewCount!!.toDouble())
                        .toString()
            }
        }

        if (!TextUtils.isEmpty(mCategorySubWidgetModel?.groupDesc)) {
            binding.textViewNewCatagory.visibility = View.VISIBLE
            binding.textViewNewCatagory.text = mCategorySubWidgetModel?.groupDesc
        } else {
            binding.textViewNewCatagory.visibility = View.GONE
        }

        binding.badgeExclusive.apply {
            // Null and NoneExclusive hide the badge.
            visibility = if (mCategorySubWidgetModel?.exclusiveType != null && mCategorySubWidgetModel?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            setImageResource(mCategorySubWidgetModel?.exclusiveType?.drawableRes ?: 0)
        }
        binding.imageViewAiCoverBadge.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    mCategorySubWidgetModel,
                    true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.viewAiCoverMask.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, mCategorySubWidgetModel)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // A model without a content-type icon gets the dropdown icon instead.
        binding.textViewNewRankTitle.drawableStart((mCategorySubWidgetModel?.contentTypeDrawableRes ?: R.drawable.ic_dropdown_enable_18dp))
        binding.textViewNewRankDesc.drawableStart((mCategorySubWidgetModel?.goldMedalDrawableRes ?: 0))

        // With no sale the holder leaves the bus so stale ticks stop redrawing this recycled row.
        if (mCategorySubWidgetModel?.novelComicFlashSale == null) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        } else {
            binding.layoutPromote.root.visible()
            setFlashSale(mCategorySubWidgetModel!!)
        }
    }

    fun setFlashSale(data: CategorySubWidgetModel) {
        binding.layoutPromote.textViewPromote.gone()

        // Null sale type gives an empty label, FREE gives the free text, and any other value gives
        // the promote text.
        val type = when (data.novelComicFlashSale?.type?.value) {
            null -> ""
            DisplayTypeFlashSale.FREE.value -> itemView.context.getString(R.string.view_flash_sale_free)
            else -> itemView.context.getString(R.string.view_flash_sale_promote)
        }

        if (checkActiveFlashSale(data)) {
            val flashSaleEndDate = data.novelComicFlashSale?.endedAt ?: ""
            // The result decides both visibility and bus membership: non-empty keeps ticking,
            // empty ends the countdown.
            val countdownStr = countdownController.updateTextCountDownFlashSale(flashSaleEndDate)

            if (countdownStr.isNotEmpty()) {
                // Listen for clock ticks while the countdown is running
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }

                binding.layoutPromote.textViewPromoteType.gone()
                binding.textViewCountdown.visible()

                binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.text = type
                binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_earn_coin_red_border)
                // The countdown is shown after a fixed prefix, as in setInfo it is redrawn on each
                // tick.
                setTextCountdown("อีก $countdownStr")

            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            // An inactive sale hides the whole promote block, not only the countdown.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()

        }
    }

    /**
     * A sale is active from its start through its end, inclusive of both. Example: start 10:00,
     * end 12:00, so now 10:00 or 11:00 is active and 12:01 is not. A missing or unparsed date
     * falls back to the same instant as today, so with both missing the sale counts as active.
     */
    private fun checkActiveFlashSale(data: CategorySubWidgetModel): Boolean {
        val today = OffsetDateTime.now()
        val startDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.startedAt) ?: today
        val endDate = DateTimeUtils.getDateTime(data.novelComicFlashSale?.endedAt) ?: today
        return (today.isEqual(startDate) || today.isAfter(startDate)) && !today.isAfter(
            endDate
        )
    }


    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }


    /**
     * MAIN delivery keeps view updates on the UI thread whichever thread posts the tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        // An unbound holder ignores ticks. Otherwise each tick re-runs setFlashSale, which
        // recomputes the countdown and unregisters once it ends.
        if (mCategorySubWidgetModel != null) {
            if (mCategorySubWidgetModel?.novelComicFlashSale == null) {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            } else {
                binding.layoutPromote.root.visible()
                setFlashSale(mCategorySubWidgetModel!!)
            }
        }
    }
}
