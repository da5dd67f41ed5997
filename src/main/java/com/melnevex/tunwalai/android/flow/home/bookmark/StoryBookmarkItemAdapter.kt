/*
 * Supplies story bookmark cards to the home widget's list. It shows at most the first 10 entries,
 * and every entry uses the same card layout and StoryBookmarkItemViewHolder.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

import kotlin.math.min

@StabilityInferred(parameters = 0)
class StoryBookmarkItemAdapter(var mData: List<HomeBookmarkModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhContStoryBinding.inflate(parent.context.getInflater(), parent, false)

        return StoryBookmarkItemViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates StoryBookmarkItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoryBookmarkItemViewHolder).setInfo(mData[position])
    }

    /**
     * Only the first 10 entries are shown. A list of 15 gives 10 cards, and a list of 3 gives 3.
     */
    override fun getItemCount(): Int = min(mData.size, 10)

    /**
     * The layout id serves as the single view type. onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.vh_cont_story
}
