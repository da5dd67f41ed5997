/*
 * Shows a profile's tunlist section as at most one row: a header with the total item count, a
 * see-all link and a horizontal list of tunlists. submitList stores the paged model and redraws. A
 * row exists only while the model has items. The item click listener given to the constructor is
 * passed on to the nested ProfileMainTunlistAdapter, so taps on single tunlists reach the owner
 * directly, while the see-all tap goes to the separate callback.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainTunlistAdapter
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListViewHolder
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

@StabilityInferred(parameters = 0)
class ProfileDisplayMainTunlistAdapter(
    private val listener: ProfileTunListViewHolder.OnClickListener,
    private val onSeemoreClickCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the last model from submitList. While it is null, no bind happens.
     */
    private var mData: PagedTunListModel<TunListResponseModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhProfileDisplayMainStoryBinding.inflate(parent.context.getInflater(), parent, false)
        return ProfileDisplayMainTunlistViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is one row when the model has items, otherwise 0, which hides the section.
        return if (mData?.items.isNullOrEmpty().not()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileDisplayMainTunlistViewHolder -> mData?.let {
                holder.bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same constant for every position, so all rows share one view type.
        return 2131559775
    }

    fun submitList(data: PagedTunListModel<TunListResponseModel>) {
        mData = data
        notifyDataSetChanged()
    }

    inner class ProfileDisplayMainTunlistViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val adapter by lazy {
            // Takes the outer adapter's listener, so every nested tunlist item reports to the same
            // owner.
            ProfileMainTunlistAdapter(listener)
        }

        init {
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(this@ProfileDisplayMainTunlistViewHolder.getContext(), RecyclerView.HORIZONTAL, false)
                // Runs once per holder in init, so the 4 dp gap does not stack up when the holder
                // is rebound.
                addItemDecoration(SpaceItemDecoration(4.dpi()))
                adapter = this@ProfileDisplayMainTunlistViewHolder.adapter
            }
        }

        fun bind(data: PagedTunListModel<TunListResponseModel>) {
            // The header takes totalItems as it stands, with no fallback value.
            binding.textViewHeader.text =
                getString(2132020004, data.totalItems)

            // Replaced on every bind, and the tap only forwards to the outer callback.
            binding.textViewSeeAll.setOnClickListener { onSeemoreClickCallback.invoke() }
            adapter.submitList(data.items)
        }
    }
}
