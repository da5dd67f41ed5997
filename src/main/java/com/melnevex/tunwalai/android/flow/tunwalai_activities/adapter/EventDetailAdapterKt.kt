/*
 * Diffs ItemsModel lists for EventDetailAdapter. A row keeps its identity while rewardItemsId
 * stays the same, and it is rebound only when the old and new models are not equal.
 */
@file:JvmName("EventDetailAdapterKt")

package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.writer_challenge.ItemsModel

val DETAIL_EVENT_DIFF_CALLBACK: DiffUtil.ItemCallback<ItemsModel> = object :
    DiffUtil.ItemCallback<ItemsModel>() {
    override fun areItemsTheSame(oldItem: ItemsModel, newItem: ItemsModel): Boolean {
        return oldItem.rewardItemsId == newItem.rewardItemsId
    }

    override fun areContentsTheSame(oldItem: ItemsModel, newItem: ItemsModel): Boolean {
        return oldItem == newItem
    }
}
