/*
 * Supplies the pages of the ranking pager, one NewRankTabsModel per page, with each page being a
 * full-size RecyclerView. Every bind builds a new NewRankFragmentAdapter for the page's items and
 * passes it the tab type, the home source and the sequence values. Those values are taken from
 * this adapter's mSequence and mSequenceName at bind time. The list differ treats tabs with equal
 * titles as the same item and compares contents by equality.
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
import com.melnevex.tunwalai.android.adapter.home.NewRankFragmentAdapter
import com.melnevex.tunwalai.android.databinding.LayoutRecyclerViewBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class CatalogRankingTabAdapter :
    ListAdapter<NewRankTabsModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<NewRankTabsModel>() {
        override fun areItemsTheSame(
            oldItem: NewRankTabsModel, newItem: NewRankTabsModel
        ): Boolean {
            // Identity is the title alone, so two tabs with the same title are matched as one item
            // and their contents are compared with ==.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: NewRankTabsModel, newItem: NewRankTabsModel
        ): Boolean {
            return oldItem == newItem
        }
    }) {

    // Tracking values are read only when a page binds; changing them later reaches a page only
    // after it is bound again.
    var mSequenceName: List<String> = emptyList()
    var mSequence: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            LayoutRecyclerViewBinding.inflate(parent.context.getInflater(), parent, false)
        // Pages fill the pager in both directions, which a pager used with TabLayoutMediator
        // requires of its pages.
        itemBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return CatalogRankingTabViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CatalogRankingTabViewHolder is ever created here, so the check passes for every
        // holder.
        if (holder is CatalogRankingTabViewHolder) {
            holder.bind(getItem(position))
        }
    }

    inner class CatalogRankingTabViewHolder(val binding: LayoutRecyclerViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var adapter: NewRankFragmentAdapter? = null

        fun bind(item: NewRankTabsModel?) {
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.isNestedScrollingEnabled = false
            // Type 3 clears the background (resource 0), and every other type, including a null
            // item read as type 0, gets the rounded card.
            binding.recyclerView.setBackgroundResource(
                if (item?.type ?: 0 == 3) 0 else R.drawable.bg_with_round_corner_16
            )
            // A fresh adapter on every bind keeps a recycled page from holding the previous tab's
            // settings or list.
            adapter = NewRankFragmentAdapter().apply {
                setType(item?.type ?: 0)
                setSource(AmplitudeTrackingController.EventSource.HOME)
                this@apply.mSequence = this@CatalogRankingTabAdapter.mSequence
                // The copied list gets the tab title appended unless it is already there; for
                // example ["Home"] with tab "Daily" gives ["Home", "Daily"], and a null item adds
                // "".
                this@apply.mSequenceName =
                    this@CatalogRankingTabAdapter.mSequenceName.toMutableList()
                        .apply {
                            if (contains(item?.title ?: "").not())
                                add(item?.title ?: "")
                        }
                setIsShowCoin(true)
            }
            adapter?.submitList(item?.items)
            // The resource flag picks a two-column vertical grid when true and a single-column
            // list when false.
            if (itemView.resources.getBoolean(R.bool.isGridLayout)) {
                val gridLayoutManager: GridLayoutManager =
                    GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false)
                binding.recyclerView.layoutManager = gridLayoutManager
            } else {
                val layoutManager = LinearLayoutManager(itemView.context)
                binding.recyclerView.layoutManager = layoutManager
            }
            binding.recyclerView.adapter = adapter
        }

    }
}
