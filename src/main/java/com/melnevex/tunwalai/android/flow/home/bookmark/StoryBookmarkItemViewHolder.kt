/*
 * Fills one bookmark card from a HomeBookmarkModel. It loads the cover with Glide, sets the
 * AI-cover badge and mask through AiGeneratedCoverDisplayHelper, and shows the story and chapter
 * titles, end, medal and exclusive badges and a story-type icon. Tapping the card opens the comic
 * detail screen for COMIC stories and the story detail screen for any other type. Both screens get
 * READ_HISTORY as the tracking source. setInfo replaces every view state and the click listener on
 * each call, so a reused holder carries nothing over from its earlier model.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.drawableStart

@StabilityInferred(parameters = 0)
open class StoryBookmarkItemViewHolder(val binding: VhContStoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setInfo(model: HomeBookmarkModel) {
        if (itemView.context != null) {
            // The placeholder shows until the cover loads. Loading into the same ImageView
            // replaces any earlier request on it, so a recycled card does not get a stale cover.
            Glide.with(itemView.context).load(model.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.bg_drawable_place_holder_story_cover_with_round))
                .into(binding.imageViewContStory)
        }

        // The badge and the mask come from the same isImageAiGenerated flag, but each is decided
        // by its own helper call.
        binding.imageViewAiCoverBadge.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                itemView.context,
                model.isImageAiGenerated,
                true
            )
        binding.viewAiCoverMask.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                itemView.context,
                model.isImageAiGenerated
            )

        binding.textViewContStoryName.text = model.storyTitle
        binding.textViewContStoryChap.text = model.chapterTitle
        // isVisible = false sets GONE, so a story that has not ended takes no space for the badge.
        binding.badgeEnd.isVisible = model.isStoryEnd
        // The medal needs a gold-medal story with exclusiveType exactly NoneExclusive.
        // badgeExclusive needs any other non-null value, so the two are never shown together.
        binding.imageViewBookMedalIcon.isVisible = model.isGoldMedalStory && model.exclusiveType == ExclusiveType.NoneExclusive

        // The listener captures this model. Missing id, title or chapter values are passed on as
        // empty strings.
        binding.root.setOnClickListener {
            if (itemView.context != null) {
                // Only COMIC goes to the comic screen. Every other storyType opens the regular
                // story detail screen with the same arguments.
                if (model.storyType == StoryType.COMIC) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        itemView.context,
                        model.storyId ?: "",
                        model.storyTitle ?: "",
                        model.chapterId ?: "",
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                        amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY)
                    )
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        itemView.context,
                        model.storyId ?: "",
                        model.storyTitle ?: "",
                        model.chapterId ?: "",
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                        amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY)
                    )
                }
            }
        }

        // A null exclusiveType hides the badge, as NoneExclusive does.
        binding.badgeExclusive.isVisible = model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive
        // When exclusiveType is null, resource 0 is set, which leaves the ImageView with no
        // drawable.
        binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

        // The icon comes from the storyType's drawableRes and is passed to the title's
        // drawableStart helper.
        binding.textViewContStoryName.drawableStart(model.storyType.drawableRes)
    }
}
