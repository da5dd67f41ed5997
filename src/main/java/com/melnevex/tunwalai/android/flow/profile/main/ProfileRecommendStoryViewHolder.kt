/*
 * Binds one recommended-story store-front section on a profile page: header and introduction come
 * from the section, and cover, badges, stats and tap navigation come from its first story. When
 * that story has a flash sale, setFlashSale checks whether the sale is running and shows a
 * countdown. While the countdown shows, the holder is registered on the default EventBus, so
 * onTick re-runs setFlashSale with the stored mData each tick. A missing, inactive or
 * empty-countdown sale unregisters the holder and hides the promote views.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontStoryItem
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendStoryBinding
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileCategoryLabelMapper
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class ProfileRecommendStoryViewHolder(
    val binding: VhProfileRecommendStoryBinding,
    val placeholder: Drawable
) : ProfileStoreFrontViewHolder(binding.root) {

    /**
     * Story most recently bound; it stays null until a section with at least one story is bound,
     * and it is read by onTick and the init block to refresh the flash sale.
     */
    var mData: StoreFrontStoryItem? = null
    var countdownController = CountdownController()

    init {
        // The block given here re-applies the flash-sale views for the current story, and does
        // nothing while mData is null or has no flash sale.
        stayOnEventBusWhileAttached {
            mData?.let { if (it.flashSale != null) setFlashSale(it) }
        }
    }

        /**
         * Runs on every rebind, because a recycled holder keeps the views, the click listener and
         * the EventBus registration from the section it showed before.
         */
        override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        binding.textViewDescription.text = getString(R.string.profile_page_store_front_section_recommended_by, item.introduction.orEmpty())
        // A null or empty introduction hides the description group, though its text is still set
        // with an empty argument.
        binding.groupDescription.visibility = if (item.introduction.orEmpty().isEmpty()) View.GONE else View.VISIBLE

        item.stories?.firstOrNull()?.let { story ->

            mData = story

            Glide.with(itemView)
                .load(story.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(placeholder)
                        .transform(FitCenter(), CenterCrop(), RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.imageViewCover)

            binding.imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, story.isImageAiGenerated, true)) View.VISIBLE else View.GONE
            binding.viewAiCoverMask.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, story.isImageAiGenerated)) View.VISIBLE else View.GONE

            binding.badgeEnd.visibility = if (story.isEnd == true) View.VISIBLE else View.GONE
            // Null and NoneExclusive hide the badge.
            binding.badgeExclusive.visibility = if (story.exclusiveType != null && story.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(story.exclusiveType?.drawableRes ?: 0)
            binding.textViewTitle.text = story.itemName ?: "-"
            // The content-type icon comes from the section's storeFrontType, not from the story; 0
            // is passed when there is none.
            binding.textViewTitle.drawableStart(item.storeFrontType.contentType?.drawableRes ?: 0)

            val category = ProfileCategoryLabelMapper.map(story.categories)
            binding.textViewCategory.text = category.orEmpty()
            // Visibility follows whether the mapper returns null, not whether the text is empty.
            binding.textViewCategory.visibility = if (category != null) View.VISIBLE else View.GONE

            // Example: a rating of 4.25 shows 4.3 and a null rating formats as 0.0, but the next
            // line hides both a null and a zero rating.
            binding.textViewRating.text = String.format("%.1f", story.rating ?: 0f)
            binding.textViewRating.visibility = if ((story.rating ?: 0f) == 0f) View.GONE else View.VISIBLE
            binding.textViewChapterCount.text = Util.getCoolFormat(story.chapterCount ?: 0)
            binding.textViewViewCount.text = Util.getCoolFormat(story.viewCount ?: 0)

            // The listener captures this story and this section, so it is replaced on every bind
            // that has a story.
            binding.layoutItem.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    getContext(),
                    story.linkUrl,
                    story.itemName,
                    null,
                    AmplitudeTrackingController.EventSource.USER_PROFILE,
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.USER_PROFILE, profileSectionType = item.storeFrontType),
                )
            }

            // The promote layout is shown first; setFlashSale may hide it again when the sale is
            // not running.
            if (story.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(story)
            } else {
                // Unregisters, so a holder whose story has no sale stops receiving ticks.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }
    }

    /**
     * Called from bind, from each tick and from the init block, it rebuilds the whole promote area
     * every time, which is also how the countdown advances and how an ended sale disappears.
     */
    fun setFlashSale(data: StoreFrontStoryItem) {

        binding.layoutPromote.textViewPromote.gone()

        // A FREE type gives the free label, any other type gives the sales label, and a missing
        // type gives an empty label.
        val flashSaleType = if (data.flashSale?.type != null) {
            if (data.flashSale?.type?.value == DisplayTypeFlashSale.FREE.value) {
                itemView.context.getString(R.string.component_flash_sale_free)
            } else {
                itemView.context.getString(R.string.component_flash_sale_sales)
            }
        } else {
            ""
        }
        if (checkActiveFlashSale(data)) {
            val str =
                countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt.orEmpty())
            // An empty countdown string hides only the countdown, leaving the promote layout as
            // the caller set it, and unregisters the holder so ticks stop.
            if (str.isNotEmpty()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.layoutPromote.textViewPromoteType.gone()
                binding.textViewCountdown.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.text = flashSaleType
                binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_radius_4_ffb3ab)
                val txt = "อีก $str"
                setTextCountdown(txt)
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            // Outside the sale window the holder stops listening and hides both the promote layout
            // and the countdown.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }

    // A missing start or end date counts as the current time.
    fun checkActiveFlashSale(data: StoreFrontStoryItem): Boolean {
        // now is read once, so a missing date makes that bound equal to now. Example: a start of
        // 10:00 and an end of 12:00 give true at 11:00 and at exactly 12:00, but false at 12:01 or
        // 09:59. With no end date, the sale counts as active whenever its start is at or before
        // now.
        val now = OffsetDateTime.now()
        val startAt = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
        val endedAt = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now
        return (now.isEqual(startAt) || now.isAfter(startAt)) && !now.isAfter(endedAt)
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }

    /**
     * Delivered on the main thread because it updates views; it is only received while
     * setFlashSale has the holder registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let { storyItem ->
            if (storyItem.flashSale != null) {
                binding.layoutPromote.root.visible()
                // Each tick rebuilds the promote area from mData, which advances the countdown and
                // hides it once checkActiveFlashSale turns false.
                setFlashSale(storyItem)
            }
        }
    }
}
