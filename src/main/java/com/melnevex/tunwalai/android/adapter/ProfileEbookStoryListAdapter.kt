/*
 * Shows a list of ebook category entries, capped at a maximum row count. Every row uses the same
 * view holder, which gets the entry along with the shared hide-writer flag, event source and
 * recommend value.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookListItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.ProfileEbookStoryListViewHolder

class ProfileEbookStoryListAdapter(
    private val mEbookStoryData: List<EbookCategoryInfo>?,
    private val source: AmplitudeTrackingController.EventSource? = null,
    private val recommend: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Upper bound on rows. getItemCount uses the smaller of this and the list size, so 10 entries
     * with mMaxItem 4 give 4 rows. Changing it here does not notify the RecyclerView.
     */
    var mMaxItem = Int.MAX_VALUE
    var hideWriterName = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEbookListItemBinding.inflate(parent.context.getInflater(), parent, false)
        return ProfileEbookStoryListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty and gives no rows, so onBindViewHolder is never reached with
        // null data.
        return minOf(mEbookStoryData?.size ?: 0, mMaxItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileEbookStoryListViewHolder).bind(
            mEbookStoryData?.get(position),
            hideWriterName,
            source,
            recommend
        )
    }
}
