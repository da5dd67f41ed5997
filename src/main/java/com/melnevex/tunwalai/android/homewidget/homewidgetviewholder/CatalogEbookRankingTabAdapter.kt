/*
 * Shows the ebook ranking tabs as pages, diffed so that a tab keeps its page while its title stays
 * the same. Each bind builds that page's list from scratch, with a new item adapter and a new
 * layout manager. As a result, a recycled page carries nothing over from the tab it showed before.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutRecyclerViewBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

/**
 * One page per ebook ranking tab. Each page is a RecyclerView over that tab's ebooks, laid out by
 * CatalogEbookRankingItemAdapter with the tab's type.
 */
class CatalogEbookRankingTabAdapter :
    ListAdapter<NewRankTabsModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<NewRankTabsModel>() {
        override fun areItemsTheSame(oldItem: NewRankTabsModel, newItem: NewRankTabsModel): Boolean {
            // Tabs are matched by title, as in CatalogRankingTabAdapter.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: NewRankTabsModel, newItem: NewRankTabsModel): Boolean {
            // Whole-model equality decides whether a kept tab is bound again. A change to its type
            // or items rebuilds the page's list.
            return oldItem == newItem
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = LayoutRecyclerViewBinding.inflate(parent.context.getInflater(), parent, false)
        // ViewPager2 requires pages to fill it.
        itemBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return CatalogEbookRankingTabViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders made by onCreateViewHolder are bound; any other holder is left untouched.
        if (holder is CatalogEbookRankingTabViewHolder) {
            holder.bind(getItem(position))
        }
    }

    class CatalogEbookRankingTabViewHolder(val binding: LayoutRecyclerViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null item gives type 0 and submitList(null), so the page shows an empty list.
         */
        fun bind(item: NewRankTabsModel?) {
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.isNestedScrollingEnabled = false
            val adapter = CatalogEbookRankingItemAdapter(AmplitudeTrackingController.EventSource.HOME).apply {
                type = item?.type ?: 0
            }
            adapter.submitList(item?.items)
            // The isGridLayout resource flag picks two vertical columns when true and a single
            // vertical list otherwise. The layout manager is set again on each bind, so the choice
            // follows the current resources.
            binding.recyclerView.layoutManager = if (itemView.resources.getBoolean(R.bool.isGridLayout)) {
                GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false)
            } else {
                LinearLayoutManager(itemView.context)
            }
            binding.recyclerView.adapter = adapter
        }
    }
}
