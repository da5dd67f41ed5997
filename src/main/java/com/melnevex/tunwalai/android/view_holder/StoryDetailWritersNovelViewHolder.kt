/*
 * Shows a vertical list inside a story detail row using `StoryDetailWritersNovelItemAdapter`.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.adapter.StoryDetailWritersNovelItemAdapter
import com.melnevex.tunwalai.android.databinding.VhStoryDetailWritersNovelBinding

internal class StoryDetailWritersNovelViewHolder(val binding: VhStoryDetailWritersNovelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Every call builds a new layout manager and a new adapter, so the scroll position and adapter
     * state from an earlier bind are discarded.
     */
    fun bind() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = StoryDetailWritersNovelItemAdapter()
    }
}
