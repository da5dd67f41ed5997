/*
 * Shows video statistics in a RecyclerView. Submitted lists are diffed by DiffUtil, and each row
 * is inflated from the ebook review item layout and handed to VideoDetailStatViewHolder. Every row
 * gets the width in itemWidth each time it is bound, so set that value before rows are bound.
 */
package com.melnevex.tunwalai.android.flow.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding

@StabilityInferred(parameters = 0)
class VideoDetailStatAdapter :
    ListAdapter<VideoDetailStat, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<VideoDetailStat>() {
        override fun areItemsTheSame(
            oldItem: VideoDetailStat,
            newItem: VideoDetailStat,
        ): Boolean {
            // Count is part of identity, so a count change alone (same type, 5 to 6) makes
            // DiffUtil remove and insert the row instead of updating it in place.
            return newItem.type == oldItem.type && oldItem.count == newItem.count
        }

        override fun areContentsTheSame(
            oldItem: VideoDetailStat,
            newItem: VideoDetailStat,
        ): Boolean {
            // Only reached once type and count already match, and relies on VideoDetailStat's
            // equals.
            return newItem == oldItem
        }
    }) {

    // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so rows fill the parent until a pixel width
    // is set. It is read at bind time, so a new value reaches only rows bound afterwards.
    var itemWidth = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EbookInfoReviewItemviewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoDetailStatViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.LayoutParams).apply {
            width = itemWidth
        }
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val dataHolder = holder as VideoDetailStatViewHolder
        val item = getItem(position)
        item?.let {
            dataHolder.bind(it)
        }
    }

}
