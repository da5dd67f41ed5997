/*
 * Shows rating statistics in a RecyclerView, with DiffUtil working out which rows changed when a
 * new list is submitted. Every row is bound with its own RatingsStatDesc plus one shared total
 * that is kept outside the list.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.RatingsStatDesc
import com.melnevex.tunwalai.android.databinding.LayoutRatingsItemBinding
import com.melnevex.tunwalai.android.flow.video.adapter.RatingsItemViewHolder

@StabilityInferred(parameters = 0)
class RatingsItemAdapter

    : ListAdapter<RatingsStatDesc, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id and redrawn only when equals reports a difference, so an item
         * that keeps its id but changes a value is updated in place.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<RatingsStatDesc> =
            object : DiffUtil.ItemCallback<RatingsStatDesc>() {
                override fun areItemsTheSame(
                    oldItem: RatingsStatDesc,
                    newItem: RatingsStatDesc
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: RatingsStatDesc,
                    newItem: RatingsStatDesc
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    // All rows share this total. It starts at 0, so rows bound before setTotal is called receive
    // 0.
    private var mTotal = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = LayoutRatingsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RatingsItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only creates RatingsItemViewHolder.
        val ratingsStat = getItem(position)
        (holder as RatingsItemViewHolder).bind(ratingsStat, mTotal)
    }

    fun setTotal(total: Int) {
        mTotal = total
        // A full rebind is needed because the total is not part of any item, so DiffUtil alone
        // would never redraw rows for it.
        notifyDataSetChanged()
    }
}
