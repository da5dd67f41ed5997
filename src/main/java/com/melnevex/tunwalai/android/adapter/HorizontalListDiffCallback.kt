@file:JvmName("HorizontalListDiffCallbackKt")

package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.HorizontalList

/**
 * Tabs carry no id, so a tab is matched by its title and link. It is rebound only when == finds
 * another field changed.
 */
val HORIZONTAL_LIST_DIFF_CALLBACK: DiffUtil.ItemCallback<HorizontalList> = object :
    DiffUtil.ItemCallback<HorizontalList>() {
    override fun areItemsTheSame(oldItem: HorizontalList, newItem: HorizontalList): Boolean {
        return oldItem.title == newItem.title && oldItem.linkUrl == newItem.linkUrl
    }

    override fun areContentsTheSame(oldItem: HorizontalList, newItem: HorizontalList): Boolean {
        return oldItem == newItem
    }
}
