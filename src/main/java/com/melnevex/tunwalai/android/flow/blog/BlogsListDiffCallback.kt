/*
 * Item callback that lets DiffUtil match blog rows across list updates.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.blog.BlogsListModel

/**
 * Blogs are matched by id; contents are compared with equals.
 */
val BLOGS_LIST_DIFF_CALLBACK: DiffUtil.ItemCallback<BlogsListModel> =
    object : DiffUtil.ItemCallback<BlogsListModel>() {
        // Matching ids mean the same row, so it is updated or moved, not replaced.
        override fun areItemsTheSame(oldItem: BlogsListModel, newItem: BlogsListModel): Boolean =
            oldItem.id == newItem.id

        // Asked only after the ids match; uses BlogsListModel.equals.
        override fun areContentsTheSame(oldItem: BlogsListModel, newItem: BlogsListModel): Boolean =
            oldItem == newItem
    }
