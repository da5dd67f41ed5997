/*
 * Lists up to ten bookmark entries as full-width rows in a RecyclerView. submitData swaps the
 * whole backing list and reports a removal then an insertion. Each bound row shows title, chapter,
 * story-type icon, exclusive badge and cover, and a tap opens the video screen for video stories
 * or the story detail screen for the rest. mData is the only state, read by getItemCount and
 * onBindViewHolder.
 */
package com.melnevex.tunwalai.android.flow.mainvideo.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhHomeVideoBookmarkFullWidthItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class HomeVideoBookmarkFullWidthItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, replaced only as a whole by submitData.
     */
    val mData = mutableListOf<HomeBookmarkModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HomeBookmarkItemViewHolder(
            VhHomeVideoBookmarkFullWidthItemBinding.inflate(parent.context.getInflater(), parent, false)
        )

    /**
     * Caps visible rows at ten: a 15-item list shows positions 0 to 9, a 3-item list shows all 3.
     */
    override fun getItemCount(): Int = minOf(10, mData.size)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeBookmarkItemViewHolder) {
            holder.bind(mData[position])
        }
    }

    fun submitData(data: List<HomeBookmarkModel>?) {
        val oldItemCount = itemCount
        mData.clear()
        // Uses the size captured before clear, so a 7-item list reports 7 rows removed from
        // position 0.
        notifyItemRangeRemoved(0, oldItemCount)
        if (data != null) {
            mData.addAll(data)
        }
        // A null list leaves the adapter empty and reports zero inserted rows.
        notifyItemRangeInserted(0, itemCount)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row shares this layout id as its view type, and onCreateViewHolder ignores
        // viewType.
        return R.layout.vh_home_video_bookmark_full_width_item;
    }

    class HomeBookmarkItemViewHolder(val binding: VhHomeVideoBookmarkFullWidthItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HomeBookmarkModel) {
            binding.textViewStoryName.text = data.storyTitle
            binding.textViewChapterName.text = data.chapterTitle
            binding.textViewStoryName.drawableStart(data.storyType.drawableRes)

            // Null and NoneExclusive hide the badge.
            binding.badgeExclusive.isVisible = (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive)
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

            // Glide runs the transforms in order: fit, then crop to the view, then round the
            // corners with a 4 dp radius and zero margin. The placeholder shows until the cover
            // loads.
            Glide.with(getContext())
                .load(data.coverImageUrl)
                .apply(
                    RequestOptions().placeholder(R.drawable.placeholder_cover_story)
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(4.dpi(), 0)
                        )
                )
                .into(binding.imageViewCover)
            binding.root.setOnClickListener {
                when (data.storyType) {
                    StoryType.VIDEO -> {
                        ActivityNavigate.getInstance().onOpenVideoActivityWithResult(
                            getContext(),
                            Integer.parseInt(data.storyId ?: "-1"),
                            Integer.parseInt(data.chapterId ?: "-1"),
                            null,
                            data.storyTitle,
                            data.coverImageUrl,
                            true,
                            null,
                            null
                        )
                    }
                    else -> {
                        // Other story types open the detail screen, with missing fields passed as
                        // empty strings and READ_HISTORY as the tracking source.
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            getContext(),
                            data.storyId ?: "",
                            data.storyTitle ?: "",
                            data.chapterId ?: "",
                            source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                            amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY)
                        )
                    }
                }
            }
        }
    }
}
