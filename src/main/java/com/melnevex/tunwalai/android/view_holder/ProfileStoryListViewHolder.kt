/*
 * Renders a story row on a profile: the title, a mapped category label, an exclusive badge, a
 * rounded cover with a rounded placeholder, an AI-cover badge and mask, an ended icon, and a
 * flash-sale countdown line. bind stores the item in mData, fills the views and calls
 * setFlashSale. setFlashSale registers the holder on the default EventBus while the countdown text
 * is non-empty. On each tick, onTick checks the sale window with checkActiveFlashSale and either
 * refreshes the line or unregisters and hides it. A tap first fetches the story detail from
 * CatalogV2API to choose between the comic and the regular detail screen.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileStoryItemBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import java.time.OffsetDateTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileStoryListViewHolder(val binding: VhProfileStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shared by bind, the init block and onTick; ticks act on whatever item is bound now.
     */
    var mData: ProfileStoryInfo? = null
    /**
     * Built lazily on first bind and reused by this holder; its 8dp corner radius matches the
     * RoundedCorners transform, so placeholder and cover have the same shape.
     */
    private val placeholder by lazy {
        RoundedBitmapDrawableFactory.create(
            itemView.context.resources,
            BitmapFactory.decodeResource(itemView.context.resources, R.drawable.tun_card_blog_list_drawable_7f0805f3)
        ).also { it.cornerRadius = 8.dp().toFloat() }
    }

    var controller: CountdownController = CountdownController()

    init {
        // The block re-runs setFlashSale on the bound item, if any.
        stayOnEventBusWhileAttached {
            mData?.let { setFlashSale(it) }
        }
    }

    /**
     * For null data only mData is cleared; the views keep their old content, and onTick then does
     * nothing.
     */
    fun bind(data: ProfileStoryInfo?) {
        mData = data
        data?.let { storyInfo ->
            binding.textViewTitle.text = storyInfo.name

            val displayCategoryText = ProfileCategoryLabelMapper.map(storyInfo.categories)
            binding.textViewCategory.text = displayCategoryText ?: ""
            binding.textViewCategory.visibility = if (displayCategoryText != null) View.VISIBLE else View.GONE
            // Shown only when the type is set and isn't NoneExclusive; a null type yields resource
            // 0 below.
            binding.badgeExclusive.visibility =
                if (storyInfo.exclusiveType != null && storyInfo.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(storyInfo.exclusiveType?.drawableRes ?: 0)

            Glide.with(itemView)
                .load(storyInfo.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(placeholder)
                        .transform(CenterCrop(), RoundedCorners(8.dpi()))
                )
                .into(binding.imageViewCover)

            // hideWhenMaskVisible lets the helper suppress the badge when the mask is shown
            // instead.
            binding.imageViewAiCoverBadge.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    context = itemView.context,
                    isImageAiGenerated = storyInfo.isImageAiGenerated,
                    hideWhenMaskVisible = true
                )
            ) View.VISIBLE else View.GONE
            binding.viewAiCoverMask.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    context = itemView.context,
                    isImageAiGenerated = storyInfo.isImageAiGenerated
                )
            ) View.VISIBLE else View.GONE
            binding.imageViewEnd.visibility = if (storyInfo.isEnd) View.VISIBLE else View.GONE

            // Navigation waits for a network lookup instead of opening a screen directly.
            itemView.setOnClickListener {
                getStoryType(storyInfo, itemView.context)
            }

            setFlashSale(storyInfo)
        }
    }

    fun setFlashSale(data: ProfileStoryInfo) {
        // Compares raw values against FREE to choose between the free and the discount wording; it
        // is empty when there is no flash sale or no type.
        val title = data.flashSale?.type?.let {
            when (it.value == DisplayTypeFlashSale.FREE.value) {
                true -> itemView.context.getString(R.string.ended_in_free_for_chapters)
                else -> itemView.context.getString(R.string.ended_in_discount_for_chapters)
            }
        } ?: ""
        // Made visible for any flash sale; it may be hidden again just below when no countdown
        // text comes back.
        binding.textViewCountdown.visibility = if (data.flashSale != null) View.VISIBLE else View.GONE
        // A missing endedAt is passed as an empty string.
        val textCountdown = controller.updateTextCountDownFlashSale(data.flashSale?.endedAt ?: "")
        // With no countdown text, the countdown view is hidden and tick delivery stops.
        if (textCountdown.isNullOrEmpty()) {
            binding.textViewCountdown.gone()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } else {
            // Keep receiving clock ticks while the countdown is running
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // With an empty title the text starts with a space, e.g. " 02:10:05".
            binding.textViewCountdown.text = "$title $textCountdown"
        }
    }


    /**
     * The window is inclusive at both ends, start <= now <= end. A missing or unparsed date falls
     * back to now, so with no endedAt the end equals now and the sale counts as active. For
     * example, with start 10:00 and end 12:00, it is active at exactly 12:00:00 and inactive at
     * 12:00:01.
     */
    fun checkActiveFlashSale(data: ProfileStoryInfo): Boolean {
        val currentDate = OffsetDateTime.now()
        val startDate = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentDate
        val endDate = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentDate
        if ((currentDate.isEqual(startDate) || currentDate.isAfter(startDate)) &&
            !currentDate.isAfter(endDate)
        ) {
            return true
        }
        return false
    }

    /**
     * Runs on the main thread; it stops ticks and hides the countdown as soon as the window
     * closes, without waiting for the countdown text to go empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            if (checkActiveFlashSale(it)) {
                setFlashSale(it)
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        }
    }

    /**
     * The request runs on the IO scheduler and its result arrives on the main scheduler. A
     * storyType of exactly "comic" opens the comic screen; any other type, or an error, opens the
     * regular story screen, with a null name passed as "".
     */
    fun getStoryType(data: ProfileStoryInfo, context: Context) {
        CatalogV2API.apiService.getInfomationStoryDetail(data.id.toString())
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<StoryInfo>>() {
                override fun onComplete(result: ApiResult<StoryInfo>) {
                    if (result.data.storyType == "comic") {
                        ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                            context,
                            data.id.toString(),
                            data.name ?: "",
                            source = AmplitudeTrackingController.EventSource.USER_PROFILE
                        )
                    } else {
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            context,
                            data.id.toString(),
                            data.name ?: "",
                            source = AmplitudeTrackingController.EventSource.USER_PROFILE
                        )
                    }
                }

                // Even a failed lookup still navigates, using the regular story screen.
                override fun onError(errorInfo: ErrorInfo) {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        context,
                        data.id.toString(),
                        data.name ?: "",
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE
                    )
                }
            })
    }
}
