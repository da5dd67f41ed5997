/*
 * Shows story recommendations in a RecyclerView, with an optional cap on how many rows appear.
 * Each row gets its own binding. The holder receives the story at that row, the tracking value
 * from recommend, the add-to-library listener and the otherWriter flag, and does all the drawing.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.databinding.VhRecommendStoryListItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.RecommendStoryListViewHolder
import kotlin.math.min

internal class RecommendStoryListAdapter(
    val storyList: List<StoryRecommendationModel>?,
    private val recommend: AmplitudeTrackingController.Recommend?,
    private var listener: ReaderRecommendAdapter.onAddToLibListener?,
    private val otherWriter: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Int.MAX_VALUE means there is no cap until setMaxItem is called.
     */
    private var mMax = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendStoryListViewHolder(
            VhRecommendStoryListItemBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The row count is the smaller of the list size and the cap. For example, 8 stories with a
        // cap of 5 give 5 rows, and a null list gives 0.
        return min(storyList?.size ?: 0, mMax)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendStoryListViewHolder).bind(
            storyList?.get(holder.adapterPosition),
            recommend?.value,
            listener,
            otherWriter
        )
    }

    /**
     * Nothing is refreshed here. The new cap takes effect only the next time the RecyclerView asks
     * for the item count.
     */
    fun setMaxItem(item: Int) {
        mMax = item
    }
}
