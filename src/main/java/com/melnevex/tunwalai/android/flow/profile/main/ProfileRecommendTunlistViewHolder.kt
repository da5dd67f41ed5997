/*
 * Binds a recommended-tunlist store-front section on a profile page: header and introduction come
 * from the section, and preview images, title, counts and tap navigation come from the first
 * tunlist only.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendTunlistBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

@StabilityInferred(parameters = 0)
class ProfileRecommendTunlistViewHolder(
    val binding: VhProfileRecommendTunlistBinding
) : ProfileStoreFrontViewHolder(binding.root) {

    /**
     * Every view set in the tunlist branch is also reset in the empty branch, so a recycled holder
     * shows no data left over from before.
     */
    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        binding.textViewDescription.text = getString(R.string.profile_page_store_front_section_recommended_by, item.introduction.orEmpty())
        // A null or empty introduction hides the description group.
        binding.groupDescription.visibility = if (item.introduction.orEmpty().isEmpty()) View.GONE else View.VISIBLE

        // Only the first tunlist is shown; when there is none the item views are cleared.
        item.tunlists?.firstOrNull()?.let { tunlist ->
            binding.tunlistPreviewView.visibility = View.VISIBLE
            // A null imageUrls list becomes empty, and the single imageUrl is passed alongside it.
            binding.tunlistPreviewView.setImageUrls(tunlist.imageUrl, tunlist.imageUrls.orEmpty())
            binding.textViewTitle.text = tunlist.itemName
            binding.textViewItemCount.text = Util.getCoolFormat(tunlist.storyCount)
            binding.textViewBookmarkCount.text = Util.getCoolFormat(tunlist.libraryCount)
            binding.textViewLikeCount.text = Util.getCoolFormat(tunlist.likeCount)

            // Opens the tunlist's link with the profile as the event source and the section type
            // in the tracking bundle.
            binding.layoutItem.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    getContext(),
                    tunlist.linkUrl,
                    tunlist.itemName,
                    null,
                    AmplitudeTrackingController.EventSource.USER_PROFILE,
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.USER_PROFILE, profileSectionType = item.storeFrontType)
                )
            }
        } ?: run {
            // Hiding the preview keeps images from an earlier bind out of view.
            binding.tunlistPreviewView.visibility = View.GONE
            binding.textViewTitle.text = null
            binding.textViewItemCount.text = null
            binding.textViewBookmarkCount.text = null
            binding.textViewLikeCount.text = null
            // Clearing the listener means a tap on an empty section does nothing, instead of
            // opening a tunlist bound earlier.
            binding.layoutItem.setOnClickListener(null)
        }
    }
}
