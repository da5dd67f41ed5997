/*
 * Tells DiffUtil how to match comment rows between two lists. Headers match each other and items
 * match by data id. Matched rows are then compared with equals to decide whether to rebind.
 */
@file:JvmName("TunListCommentAdapterKt")

package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.tunlist.CommentDisplayModel
import com.melnevex.shared.models.tunlist.CommentDisplayModel.Header
import com.melnevex.shared.models.tunlist.CommentDisplayModel.Item

val diffCallback =
    object : DiffUtil.ItemCallback<CommentDisplayModel>() {
        override fun areItemsTheSame(
            oldItem: CommentDisplayModel,
            newItem: CommentDisplayModel
        ): Boolean {
            return when {
                // Any two headers match regardless of content, while a header and an item never
                // match, so changing a row's kind shows as a removal plus an insertion.
                oldItem is Header && newItem is Header -> true
                oldItem is Item && newItem is Item -> oldItem.data.id == newItem.data.id
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: CommentDisplayModel,
            newItem: CommentDisplayModel
        ): Boolean {
            // Relies on the model's equals, so any field that equals compares triggers a rebind.
            return oldItem == newItem
        }
    }
