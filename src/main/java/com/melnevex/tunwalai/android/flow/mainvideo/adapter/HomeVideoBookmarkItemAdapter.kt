/*
 * Shows at most ten bookmark entries in a RecyclerView, using the vh_home_video_bookmark_item row
 * layout. submitData replaces the list and reports a full removal and then a full insertion. bind
 * fills each row's text, icon, badge and cover, and wires a tap that branches on storyType: video
 * opens the video screen, anything else opens the story detail screen. Row count, binding and
 * submission all work on the shared mData list.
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
import com.melnevex.tunwalai.android.databinding.VhHomeVideoBookmarkItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class HomeVideoBookmarkItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows come from this list; only submitData clears and refills it.
     */
    val mData = mutableListOf<HomeBookmarkModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HomeBookmarkItemViewHolder(
            VhHomeVideoBookmarkItemBinding.inflate(parent.context.getInflater(), parent, false)
        )

    /**
     * Never reports more than ten rows, whatever the size of mData.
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
        // oldItemCount is read before clear, because itemCount is zero once the list is cleared.
        notifyItemRangeRemoved(0, oldItemCount)
        if (data != null) {
            mData.addAll(data)
        }
        // Inserts as many rows as itemCount now reports, or none when data is null.
        notifyItemRangeInserted(0, itemCount)
    }

    override fun getItemViewType(position: Int): Int {
        // A single view type for all rows, since only one layout is used here.
        return R.layout.vh_home_video_bookmark_item;
    }

    class HomeBookmarkItemViewHolder(val binding: VhHomeVideoBookmarkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HomeBookmarkModel) {
            binding.textViewStoryName.text = data.storyTitle
            binding.textViewChapterName.text = data.chapterTitle
            binding.textViewStoryName.drawableStart(data.storyType.drawableRes)

            // Null and NoneExclusive hide the badge.
            binding.badgeExclusive.isVisible = (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive)
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

            // Loads the cover through Glide with a placeholder. The transforms chain fit, crop and
            // then 4 dp rounded corners with zero margin.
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
                        // Video stories open the video screen. Ids are parsed from strings, with
                        // "-1" used when an id is absent.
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
                        // Non-video stories open the detail screen with empty-string defaults and
                        // READ_HISTORY as the screen name and Amplitude source.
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
