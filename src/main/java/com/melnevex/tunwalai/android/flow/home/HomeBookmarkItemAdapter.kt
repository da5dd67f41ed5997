/*
 * Shows the reader's bookmarked stories in a RecyclerView, capped at ten rows, and opens the
 * matching screen when one is tapped. submitData replaces the backing list and reports a removal
 * followed by an insertion. Each view holder binds the titles, badges and a rounded Glide cover.
 * Its click listener routes by story type to the comic detail, the ebook reader or the story
 * detail screen.
 */
package com.melnevex.tunwalai.android.flow.home

import android.view.View
import android.view.ViewGroup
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
import com.melnevex.tunwalai.android.databinding.VhHomeBookmarkItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File
import kotlin.math.min

class HomeBookmarkItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list may hold more than ten entries, but only the first ten are shown. Writing
     * to it directly sends no change notifications, unlike submitData.
     */
    val mData: MutableList<HomeBookmarkModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeBookmarkItemViewHolder(
            VhHomeBookmarkItemBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    /**
     * Every position returns the same view type, using the layout id as the type value.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_home_bookmark_item
    }

    override fun getItemCount(): Int {
        // With 15 bookmarks this returns 10; with 3 it returns 3.
        return min(10, mData.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeBookmarkItemViewHolder) {
            val data = mData[position]
            holder.bind(data)
        }
    }

    fun submitData(data: List<HomeBookmarkModel>?) {
        // This is read before clearing, so the removal notice covers the rows currently shown,
        // which is at most ten.
        val previousSize = itemCount
        mData.clear()
        notifyItemRangeRemoved(0, previousSize)

        // A null list leaves the adapter empty, so the insertion below reports zero rows.
        if (data != null) {
            mData.addAll(data)
        }

        // itemCount is read again after filling, so the insertion count is also capped at ten.
        notifyItemRangeInserted(0, itemCount)
    }

    class HomeBookmarkItemViewHolder(val binding: VhHomeBookmarkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: HomeBookmarkModel) {
            binding.badgeEnd.visibility = if (data.isStoryEnd) View.VISIBLE else View.GONE
            binding.textViewStoryName.text = data.storyTitle
            binding.textViewChapterName.text = data.chapterTitle

            binding.textViewStoryName.drawableStart(data.storyType.drawableRes)

            // The badge shows only for a non-null type other than NoneExclusive. When the type is
            // null, the image resource falls back to 0.
            binding.badgeExclusive.visibility =
                if (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

            // The transformations are applied in order: fit, then crop to the view, then 4 dp
            // rounded corners.
            Glide.with(getContext())
                .load(data.coverImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.vc_placeholder_novel_cover)
                        .transform(
                            FitCenter(),
                            CenterCrop(),
                            RoundedCornersTransformation(4.dpi(), 0)
                        )
                ).into(binding.imageViewCover)

            // The badge and the mask are decided separately by AiGeneratedCoverDisplayHelper from
            // the same isImageAiGenerated flag. Only the badge call passes the extra true
            // argument.
            binding.imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                        itemView.context,
                        data.isImageAiGenerated,
                        true
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.viewAiCoverMask.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                        itemView.context,
                        data.isImageAiGenerated
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The listener captures the item bound here, so rebinding a recycled holder replaces
            // it with a listener for the new item.
            binding.root.setOnClickListener {
                when (data.storyType) {
                    StoryType.COMIC -> {
                        // Opens the comic detail at the bookmarked chapter, with read history as
                        // both the source and the Amplitude bundle source. Null ids and titles
                        // become empty strings.
                        ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                            getContext(),
                            data.storyId ?: "",
                            data.storyTitle ?: "",
                            chapterID = data.chapterId ?: "",
                            source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                            amplitudeBundle = AmplitudeBundle(source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                        )
                    }

                    StoryType.EBOOK -> {
                        // The reader is handed files/<storyId>/ebook under the app files
                        // directory. A null storyId turns into the text null here and in ebookId,
                        // while the other branches fall back to an empty string.
                        val ebookFolderPath = File(
                            Contextor.instance.context.filesDir,
                            data.storyId.toString()
                        )
                        val assetsPath = File(
                            ebookFolderPath,
                            "ebook"
                        )
                        ActivityNavigate.getInstance().onOpenEbookReaderActivity(
                            itemView.context,
                            assetsPath.absolutePath,
                            ebookId = data.storyId.toString(),
                            ebookTitle = data.storyTitle ?: "",
                            imageUrl = data.coverImageUrl ?: "",
                            writerId = data.writerId,
                            categoryId = data.categoryId,
                            // Opening from the read history is not a first open, which is the default.
                            storyId = "",
                            isImageAiGenerated = data.isImageAiGenerated,
                        )
                    }

                    else -> {
                        // Every story type other than COMIC and EBOOK opens the regular story
                        // detail screen at the bookmarked chapter, tagged with read history.
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            getContext(),
                            data.storyId ?: "",
                            data.storyTitle ?: "",
                            chapterID = data.chapterId ?: "",
                            source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                            amplitudeBundle = AmplitudeBundle(source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                        )
                    }
                }
            }
        }
    }
}
