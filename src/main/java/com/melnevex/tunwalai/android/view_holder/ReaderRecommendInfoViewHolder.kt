/*
 * Fills a recommended-writer row with the writer's name, an avatar with frame and badge, and a
 * follow button styled by the current follow state. Taps on the avatar or the name send the writer
 * id through onToWriter. A tap on the follow button shows its loading state and then calls
 * onFollowClick. That loading state is cleared only at the start of the next bind, so the spinner
 * stays until the adapter rebinds this row.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.VhRecommendWriterInfoBinding

@StabilityInferred(parameters = 0)
class ReaderRecommendInfoViewHolder(val binding: VhRecommendWriterInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(writer: WriterProfileDetailModel?, mFollowListener: ReaderRecommendAdapter.OnFollowClickListener?) {
        // Clears any spinner left from an earlier follow tap, because this holder may be recycled
        // or rebound while a request is pending.
        binding.buttonFollow.stopLoading()
        binding.textViewWriterName.text = writer?.displayName ?: ""
        binding.textViewWriterName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))

        writer?.profileImageUrl?.let { imageUrl ->
            binding.imageViewAvatar.apply {
                setImageUrl(imageUrl)
                setFrameUrl(writer.profileAssets?.profileFrameUrl ?: "")
                setBadgeUrl(writer.profileAssets?.profileBadgeUrl ?: "")
            }
        }
        // Only an explicit true counts as following, so a null writer or a null flag gets the
        // follow style.
        if (writer?.isFollowing == true) {
            binding.apply {
                buttonFollow.setButtonText(itemView.context.getString(R.string.writer_info_view_holder_following))
                buttonFollow.setBackgroundResource(R.drawable.btn_border_white)
                buttonFollow.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGrayInactive))
                buttonFollow.setProgressColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalaiPrimary))

            }
        } else {
            binding.apply {
                buttonFollow.setButtonText(itemView.context.getString(R.string.writer_info_view_holder_follow))
                buttonFollow.setBackgroundResource(R.drawable.rounded_cornor_white_inset)
                buttonFollow.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorMainScreenNight))
                buttonFollow.setProgressColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            }
        }

        binding.imageViewAvatar.setOnClickListener {
            // A missing writer or id sends an empty string rather than skipping the call.
            mFollowListener?.onToWriter(writer?.id?.toString() ?: "")
        }

        binding.textViewWriterName.setOnClickListener {
            mFollowListener?.onToWriter(writer?.id?.toString() ?: "")
        }

        binding.buttonFollow.setOnClickListener {
            // Loading starts before the listener call so the button shows progress at once, and
            // nothing in this holder stops it.
            binding.buttonFollow.startLoading()
            mFollowListener?.onFollowClick()
        }
    }

}
