/*
 * Binds one recommended story card: cover, title, optional writer name, exclusive badge,
 * content-type icon and end marker. Tapping the card calls the listener's onAutoOff and then opens
 * the story detail screen with the story's id, name and recommend tag. Tapping the add-to-library
 * control goes through switchDisplayBtn to onAddToLib. Click handlers are replaced on every bind,
 * so a recycled holder acts on its current data.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.VhRecommendStoryListItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

@StabilityInferred(parameters = 0)
class RecommendStoryListViewHolder(val binding: VhRecommendStoryListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: StoryRecommendationModel?, recommend: String?, listener: ReaderRecommendAdapter.onAddToLibListener?, other: Boolean) {
        binding.apply {
            badgeExclusive.apply {
                // Null and NoneExclusive hide the badge.
                visibility = if (data?.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
                // A null exclusive type sets resource 0, which leaves the badge with no image.
                setImageResource(data?.exclusiveType?.drawableRes ?: 0)
            }
            imageViewContentType.apply {
                // Falls back to the novel icon when the data or its content type is null.
                setImageResource(data?.getTDisplayContentType()?.drawableRes ?: DisplayContentType.Novel.drawableRes)
            }
            // Only the caller's other flag decides this; the similar-novel strip passes true.
            textViewDisplayName.visibility = if (other) View.VISIBLE else View.GONE
            textViewTitle.setSpanString(data?.name ?: "")
            textViewDisplayName.text = data?.writer?.displayName
            imageViewEnd.visibility = if (data?.isEnd == true) View.VISIBLE else View.GONE
            // The placeholder drawable shows while the cover loads.
            Glide.with(itemView)
                .load(data?.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_fill_gray_background_24dp))
                .into(imageViewCover)
            itemView.setOnClickListener {
                listener?.onAutoOff()
                // A null story id or name is sent as an empty string, and the recommend value
                // given to bind is forwarded unchanged.
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(itemView.context, data?.id?.toString() ?: "", data?.name ?: "", null, null, false, false, 888, AmplitudeTrackingController.EventSource.NOVEL_DETAIL, recommend, null)
            }

            tvAddToLib.setOnClickListener {
                switchDisplayBtn(data, true, listener, recommend)
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    fun switchDisplayBtn(data: StoryRecommendationModel?, action: Boolean, event: ReaderRecommendAdapter.onAddToLibListener?, recommend: String?) {
        binding.apply {
            if (action) event?.onAddToLib(data, recommend)
        }

    }
}
