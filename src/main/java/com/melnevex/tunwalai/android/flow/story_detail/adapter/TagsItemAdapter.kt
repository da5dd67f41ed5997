package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.tunwalai.android.databinding.LayoutTagsItemBinding
import com.melnevex.tunwalai.android.flow.video.adapter.TagsItemViewHolder

/**
 * The review tags of a rating summary, one row each ("40%" and the tag's title), as the ratings
 * rows beside it in [RatingsItemAdapter].
 */
class TagsItemAdapter : ListAdapter<RatingsTagDesc, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id, so a changed tag with the same id is rebound in place; contents
         * are compared with equals.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<RatingsTagDesc> =
            object : DiffUtil.ItemCallback<RatingsTagDesc>() {
                override fun areItemsTheSame(oldItem: RatingsTagDesc, newItem: RatingsTagDesc): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: RatingsTagDesc, newItem: RatingsTagDesc): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = LayoutTagsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagsItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagsItemViewHolder).bind(getItem(position))
    }
}
