/*
 * Feeds paged BlogsListModel items into a RecyclerView. onCreateViewHolder inflates
 * VhSeeAllBlogBinding into a BlogsListViewHolder, and onBindViewHolder hands the item and the
 * shared listener to it. Changes between pages are diffed with BLOGS_LIST_DIFF_CALLBACK.
 */
package com.melnevex.tunwalai.android.flow.blog

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhSeeAllBlogBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class BlogsListAdapter(private val listener: BlogsListViewHolder.OnClickListener) :
    PagingDataAdapter<BlogsListModel, RecyclerView.ViewHolder>(BLOGS_LIST_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhSeeAllBlogBinding.inflate(parent.context.getInflater(), parent, false)
        return BlogsListViewHolder(binding)
    }

    /**
     * getItem can return null for a position not yet loaded, and bind returns early in that case.
     * The cast holds because onCreateViewHolder only creates BlogsListViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BlogsListViewHolder).bind(getItem(position), listener = listener)
    }

    /**
     * The layout id is the single view type for every row.
     */
    override fun getItemViewType(position: Int) = R.layout.vh_see_all_blog
}
