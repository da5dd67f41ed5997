/*
 * Supplies a DiffUtil callback for comment lists, so a list adapter can tell which rows stayed,
 * moved or changed when a new list arrives.
 */
@file:JvmName("CommentAdapterKt")

package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.DefaultCommentTypeModel

val COMMENT_LIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<DefaultCommentTypeModel>() {
    override fun areItemsTheSame(oldItem: DefaultCommentTypeModel, newItem: DefaultCommentTypeModel): Boolean {
        // Any two headers count as the same row. Items match by their data id, and a header never
        // matches an item.
        return if (oldItem is DefaultCommentTypeModel.Header && newItem is DefaultCommentTypeModel.Header) {
            true
        } else {
            oldItem is DefaultCommentTypeModel.Item && newItem is DefaultCommentTypeModel.Item &&
                    oldItem.data.id == newItem.data.id
        }
    }

    override fun areContentsTheSame(oldItem: DefaultCommentTypeModel, newItem: DefaultCommentTypeModel): Boolean {
        // Uses equals on the whole model, so a row is rebound whenever equals reports any
        // difference.
        return oldItem == newItem
    }
}
