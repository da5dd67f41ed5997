/*
 * Binds one comic entry of a profile list into a RecyclerView row: title, category label, end and
 * exclusive badges, a rounded Glide cover with an AI-generated badge and mask, and a tap that
 * opens the comic detail screen. A live flash-sale countdown comes from subscribing the holder to
 * the default EventBus. setFlashSale registers the holder while the countdown has text, and each
 * ClockManager.TickInfo delivered on the main thread calls onTick. onTick rechecks the sale window
 * with checkActiveFlashSale and either redraws the text or unregisters and hides it. bind, onTick
 * and the block in init all share mData, so ticks only produce output after bind has stored an
 * item.
 */
package com.melnevex.tunwalai.android.flow.profile.viewholder

import android.graphics.BitmapFactory
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileComicItemBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.getContext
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

@StabilityInferred(parameters = 0)
class ProfileComicViewHolder(val binding: VhProfileComicItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Last item passed to bind. It is null before the first bind or after binding null, and then
     * onTick and the init block do nothing.
     */
    private var mData: ProfileComicInfo? = null
    /**
     * Turns the sale's end time into countdown text. It is kept per holder and reused on every
     * tick.
     */
    var controller: CountdownController = CountdownController()

    init {
        // The block re-applies setFlashSale to the last bound item, so the countdown text and the
        // EventBus registration follow mData rather than whatever state the holder had before.
        stayOnEventBusWhileAttached {
            mData?.let { setFlashSale(it) }
        }
    }

    /**
     * Decoded once per holder on first use and rounded to 8dp, so the placeholder matches the
     * RoundedCorners(8.dpi()) applied to the loaded cover.
     */
    private val placeholder by lazy {
        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
            /* res = */
            itemView.context.resources, BitmapFactory.decodeResource(
                itemView.context.resources,
                R.drawable.ic_empty_image
            )
        )
        roundedBitmapDrawable.cornerRadius = 8.dp()
        roundedBitmapDrawable
    }

    fun bind(data: ProfileComicInfo?) {
        // Stored first, so any tick after this point works on the new item and not on the one this
        // recycled holder showed before.
        mData = data

        with(binding) {
            textViewTitle.text = data?.name
            val categoryLabel = ProfileCategoryLabelMapper.map(data?.categories)
            textViewCategory.text = categoryLabel.orEmpty()
            textViewCategory.isVisible = categoryLabel != null
            imageViewEnd.isVisible = data?.isEnd == true
            // The badge is visible for any value other than NoneExclusive, including when data or
            // its type is null; the image then falls back to resource 0.
            badgeExclusive.isVisible = data?.exclusiveType != ExclusiveType.NoneExclusive
            badgeExclusive.setImageResource(data?.exclusiveType?.drawableRes ?: 0)
        }

        Glide.with(itemView)
            .load(data?.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(placeholder)
                    .transform(CenterCrop(), RoundedCorners(8.dpi()))
            )
            .into(binding.imageViewCover)
        val shouldShowAiBadge = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
            itemView.context,
            data?.isImageAiGenerated ?: false,
            true
        )
        binding.imageViewAiCoverBadge.isVisible = shouldShowAiBadge
        val shouldShowMask = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
            context = itemView.context,
            isImageAiGenerated = data?.isImageAiGenerated ?: false
        )
        binding.viewAiCoverMask.isVisible = shouldShowMask

        // The listener captures this bind's data. A null item still opens the detail screen, with
        // an empty id and an empty title.
        binding.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                context = getContext(),
                storyID = data?.id?.toString() ?: "",
                title = data?.name ?: "",
                source = AmplitudeTrackingController.EventSource.USER_PROFILE
            )
        }

        // Binding null drops the subscription and hides the countdown, so an empty holder shows no
        // countdown text left over from an earlier item.
        if (data != null) {
            setFlashSale(data)
        } else {
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
            binding.textViewCountdown.gone()
        }
    }

    /**
     * The text is the promotion label, a space, then the remaining time. A FREE type gives the
     * free label and any other type gives the discount label. A missing type gives no label, so
     * the text starts with a space.
     */
    fun setFlashSale(data: ProfileComicInfo) {
        val typePromotion = data.flashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) {
                itemView.context.getString(R.string.txt_flash_sale_free)
            } else {
                itemView.context.getString(R.string.txt_flash_sale_discount)
            }
        } ?: ""
        // Shown here only when a sale exists; the empty-countdown branch below can still hide it.
        binding.textViewCountdown.isVisible = data.flashSale != null
        val countDown = controller.updateTextCountDownFlashSale(
            data.flashSale?.endedAt ?: ""
        )
        // Null or empty text hides the line and ends the subscription. Otherwise the holder
        // registers, and the isRegistered guard keeps EventBus from rejecting a second
        // registration on repeated ticks.
        if (countDown.isNullOrEmpty()) {
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
            binding.textViewCountdown.gone()
        } else {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
            binding.textViewCountdown.text = "$typePromotion $countDown"
        }
    }

    /**
     * Runs on the main thread for each posted TickInfo while registered. The tick's contents are
     * unused; only the current time read inside checkActiveFlashSale matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            if (checkActiveFlashSale(it)) {
                setFlashSale(it)
            } else {
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.textViewCountdown.gone()
            }
        }
    }

    /**
     * Returns true when now lies in the closed window from startedAt to endedAt. A date that
     * getDateTime cannot supply is replaced by the same current instant. With both dates missing
     * the window is exactly now, so the result is true; with only endedAt missing, a sale that has
     * already started counts as active.
     */
    fun checkActiveFlashSale(data: ProfileComicInfo): Boolean {
        val currentDate = OffsetDateTime.now()
        val startedAt =
            DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentDate
        val finishedAt =
            DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentDate

        return (currentDate.isEqual(startedAt) || currentDate.isAfter(startedAt)) && !currentDate.isAfter(finishedAt)
    }

}
