/*
 * Shows a profile's story section as at most one row: a header with the total story count, a
 * see-all link and a horizontal list of stories. submitList stores the paged result and redraws. A
 * row exists only while the page has items. Binding that row formats the header from the page's
 * total and passes the items to a nested ProfileMainStoryAdapter owned by the holder. The see-all
 * tap goes to the constructor callback.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.adapter.ProfileMainStoryAdapter
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

@StabilityInferred(parameters = 0)
class ProfileDisplayMainStoryAdapter(
    private val onSeemoreClickCallback: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the last page from submitList. While it is null, the bind does nothing.
     */
    private var mData: PagedListModel<ProfileStoryInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhProfileDisplayMainStoryBinding.inflate(parent.context.getInflater(), parent, false)
        return ProfileDisplayMainStoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is 1 when the page holds at least one story, otherwise 0, so an empty or
        // missing list hides the whole section.
        return if (mData?.items.isNullOrEmpty().not()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileDisplayMainStoryViewHolder -> mData?.let {
                holder.bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same constant for every position, so all rows share one view type.
        return 2131559772
    }


    fun submitList(data: PagedListModel<ProfileStoryInfo>) {
        mData = data
        notifyDataSetChanged()
    }

    inner class ProfileDisplayMainStoryViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val adapter by lazy {
            // Created lazily when init assigns it, then reused by every bind of this holder.
            ProfileMainStoryAdapter()
        }
        init {
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(
                    this@ProfileDisplayMainStoryViewHolder.getContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                // Spacing is added in init, so rebinding a recycled holder does not add another 4
                // dp gap.
                addItemDecoration(
                    SpaceItemDecoration(
                        4.dpi()
                    )
                )
                adapter = this@ProfileDisplayMainStoryViewHolder.adapter
            }
        }

        fun bind(data: PagedListModel<ProfileStoryInfo>) {

            // If links.total is null, the header is formatted with 0.
            binding.textViewHeader.text =
                getString(2132019573, data.links.total ?: 0)

            binding.textViewSeeAll.setOnClickListener { onSeemoreClickCallback.invoke() }
            adapter.submitList(data.items)
        }
    }
}
