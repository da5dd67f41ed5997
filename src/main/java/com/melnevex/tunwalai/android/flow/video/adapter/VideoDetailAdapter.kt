/*
 * Drives the video detail screen's mixed list. A ListAdapter diffs submitted ViewType rows and
 * maps each row's viewType number to a holder for keywords, an ad slot, the episode header, update
 * time, a loading row or episode rows. onCreateViewHolder and onBindViewHolder must agree on that
 * mapping, because binding casts each holder to the class the create step chose. A listener set
 * through the setter is handed to the keyword, header and episode holders at bind time, and the
 * FragmentManager is handed to the ad holder.
 */
package com.melnevex.tunwalai.android.flow.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding
import com.melnevex.tunwalai.android.databinding.VhLoadingItemBinding
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.databinding.VhVideoDetailEpisodeListBinding
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.video.adapter.viewholder.VideoDetailEpisodeHeaderViewHolder
import com.melnevex.tunwalai.android.flow.video.adapter.viewholder.VideoDetailEpisodeListViewHolder
import com.melnevex.tunwalai.android.flow.video.adapter.viewholder.VideoDetailEpisodeLoadingViewHolder
import com.melnevex.tunwalai.android.flow.video.adapter.viewholder.VideoDetailKeywordViewHolder
import com.melnevex.tunwalai.android.flow.video.adapter.viewholder.VideoDetailUpdateTimeViewHolder
import com.melnevex.tunwalai.android.split.ads.ObSpViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder

@StabilityInferred(parameters = 0)
class VideoDetailAdapter(
    private var fm: FragmentManager
) : ListAdapter<ViewType, RecyclerView.ViewHolder>(object: DiffUtil.ItemCallback<ViewType>() {
    /**
     * Rows count as the same item when their viewType matches, so DiffUtil pairs rows by type and
     * then compares contents with equals to decide whether a paired row must be rebound.
     */
    override fun areItemsTheSame(oldItem: ViewType, newItem: ViewType): Boolean {
        return oldItem.viewType == newItem.viewType
    }

    override fun areContentsTheSame(oldItem: ViewType, newItem: ViewType): Boolean {
        return oldItem == newItem
    }
}) {
    // This is null until the setter runs, so rows bound before then receive null.
    private var mListener: OnVideoDetailAdapterListener? = null;

    fun setOnVideoDetailAdapterListener(listener: OnVideoDetailAdapterListener) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            // -1 is what getItemViewType returns for RecyclerView.NO_POSITION, so it gets an empty
            // placeholder view.
            viewType == -1 -> {
                NullViewHolder(View(parent.context))
            }
            viewType == ViewTypeValue.KEYWORDS.value -> {
                val binding: VhStorydetailKeywordsListBinding = VhStorydetailKeywordsListBinding.inflate(
                    inflater, parent, false
                )
                VideoDetailKeywordViewHolder(
                    binding
                )
            }
            viewType == ViewTypeValue.ADS_APPODEAL.value -> {
                ObSpViewHolder(inflater.inflate(R.layout.ob_sp_layout_vh, parent, false))
            }
            viewType == ViewTypeValue.EPISODE_HEADER.value -> {
                val binding: LayoutStoryDetailChapterHeaderWithtunmaoBinding = LayoutStoryDetailChapterHeaderWithtunmaoBinding.inflate(
                    inflater, parent, false
                )
                VideoDetailEpisodeHeaderViewHolder(
                    binding
                )
            }
            viewType == ViewTypeValue.LATEST.value -> {
                val binding: StoryDetailUpdateTimeItemBinding = StoryDetailUpdateTimeItemBinding.inflate(
                    inflater, parent, false
                )
                VideoDetailUpdateTimeViewHolder(
                    binding
                )
            }
            viewType == ViewTypeValue.EPISODE_LOADING.value -> {
                val binding: VhLoadingItemBinding = VhLoadingItemBinding.inflate(
                    inflater, parent, false
                )
                VideoDetailEpisodeLoadingViewHolder(binding)
            }
            else -> {
                val binding: VhVideoDetailEpisodeListBinding = VhVideoDetailEpisodeListBinding.inflate(
                    inflater, parent, false
                )
                VideoDetailEpisodeListViewHolder(
                    binding
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches on the same type numbers as onCreateViewHolder and reads each row
        // through getItem.
        when (getItemViewType(position)) {
            ViewTypeValue.KEYWORDS.value -> {
                // Hard casts throw ClassCastException if a holder does not match its row's type; a
                // null keyword list binds as empty.
                val keywordHolder = holder as VideoDetailKeywordViewHolder
                val data = getItem(position) as ViewType.KeyWords
                keywordHolder.bind(data.keywords ?: arrayListOf(), mListener)
            }
            // The safe cast skips a mismatched holder instead of throwing.
            ViewTypeValue.ADS_APPODEAL.value -> {
                (holder as? ObSpViewHolder)?.bind(fm)
            }
            ViewTypeValue.EPISODE_HEADER.value -> {
                val holder = (holder as VideoDetailEpisodeHeaderViewHolder)
                val data = getItem(position) as ViewType.EpisodeHeader
                // The header text comes from the sort mode, given the episode count.
                holder.bind(
                    data.episodeCount,
                    data.sortMode.getDescription(data.episodeCount),
                    mListener
                )
            }
            // The episode row receives its whole ViewType.Episode entry together with the
            // listener.
            ViewTypeValue.EPISODE_LIST.value -> {
                (holder as VideoDetailEpisodeListViewHolder).setData(
                    getItem(position) as ViewType.Episode,
                    mListener
                )
            }
            ViewTypeValue.LATEST.value -> {
                (holder as VideoDetailUpdateTimeViewHolder).bind((getItem(position) as ViewType.LatestTime).updateTime)
            }
            else -> {

            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The ad holder is rebound with the FragmentManager on every bind, payload or not. Other
        // holders go to the default, which calls the two-argument onBindViewHolder, so their
        // payloads are not used.
        if (holder is ObSpViewHolder) holder.bind(fm)
        else super.onBindViewHolder(holder, position, payloads)

    }

    override fun getItemViewType(position: Int): Int {
        // NO_POSITION is -1, so it passes through unchanged and matches the placeholder branch in
        // onCreateViewHolder.
        return if (position == RecyclerView.NO_POSITION) position else getItem(position).viewType
    }

    override fun getItem(position: Int): ViewType {
        // Negative positions return ViewType.Undefine instead of indexing the current list.
        return if (position < 0) ViewType.Undefine else super.getItem(position)
    }
}
