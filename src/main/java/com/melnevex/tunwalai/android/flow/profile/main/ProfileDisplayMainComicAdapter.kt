/*
 * Shows a profile's comic section as at most one row: a header with the total count, a see-all
 * link and a horizontal list of comics. The owner passes a paged result to submitList. The adapter
 * stores it and reports a row only while the page has items. On bind it hands the page to the
 * row's holder, which formats the header and feeds the items to a nested ProfileMainComicAdapter.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainComicAdapter
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

@StabilityInferred(parameters = 0)
class ProfileDisplayMainComicAdapter(
    private val onSeemoreClickCallback: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the latest page from submitList. It stays null until the first call, and while it is
     * null nothing is bound.
     */
    private var mData: PagedListModel<ProfileComicInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhProfileDisplayMainStoryBinding.inflate(parent.context.getInflater(), parent, false)
        return ProfileDisplayMainComicViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        // The whole section is a single row. The count is 1 when the page has at least one item,
        // otherwise 0, so a missing, null or empty item list hides the section.
        return if (mData?.items.isNullOrEmpty().not()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileDisplayMainComicViewHolder -> mData?.let {
                holder.bind(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same constant for every position, so every row here shares one view type.
        return 2131559774
    }


    fun submitList(data: PagedListModel<ProfileComicInfo>) {
        mData = data
        notifyDataSetChanged()
    }

    inner class ProfileDisplayMainComicViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Created on first use in init and kept for the holder's life, so each later bind feeds
         * new items into the same nested adapter.
         */
        private val adapter by lazy {
            ProfileMainComicAdapter()
        }
        init {
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(
                    this@ProfileDisplayMainComicViewHolder.getContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                // Added once in init rather than in bind, so the 4 dp gap is applied once per
                // holder instead of stacking up on each rebind.
                addItemDecoration(
                    SpaceItemDecoration(
                        4.dpi()
                    )
                )
                adapter = this@ProfileDisplayMainComicViewHolder.adapter
            }
        }

        fun bind(data: PagedListModel<ProfileComicInfo>) {

            // A null total falls back to 0, so the header is then formatted with 0.
            binding.textViewHeader.text =
                getString(
                    2132019037,
                    data.links.total ?: 0
                )

            // Replaced on every bind, and the tap only forwards to the outer adapter's callback.
            binding.textViewSeeAll.setOnClickListener { onSeemoreClickCallback.invoke() }
            adapter.submitList(data.items)
        }
    }
}
