/*
 * Binds a writer profile to the avatar: a click opens the writer screen, the plus button follows
 * the writer, and Glide loads the profile image.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlinx.coroutines.flow.FlowCollector
import utils.Utils

class WriterProfileCollector(private val fragment: VideoPlayerFragment) : FlowCollector<WriterProfileDetailModel?> {
    override suspend fun emit(value: WriterProfileDetailModel?) {
        // A null emission changes nothing, so the previous listeners and image stay in place.
        value?.let { profileModel ->
            fragment.binding.avatarImageView.setOnClickListener {
                // The id comes from this emission, but requireContext is called at click time and
                // throws if the fragment is detached by then.
                ActivityNavigate.getInstance().onOpenWriterActivity(fragment.requireContext(), null, profileModel.id.toString(), fragment.writerProfileLauncher)
            }

            fragment.binding.plusButton.setOnClickListener {
                // The follow call goes to the activity-scoped view model, keyed by this profile's
                // id as a string.
                fragment.activityViewModels.followWriter(profileModel.id.toString())
            }

            // A 2dp corner radius converted to pixels, used for all four corners.
            val radius = Utils.dpToPx(2f)
            Glide.with(fragment.requireContext())
                .load(profileModel.profileImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(fragment.avatarPlaceholder)
                        .transform(MultiTransformation(CenterCrop(), GranularRoundedCorners(radius, radius, radius, radius), CircleCrop()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(fragment.binding.avatarImageView)
        }
    }
}
