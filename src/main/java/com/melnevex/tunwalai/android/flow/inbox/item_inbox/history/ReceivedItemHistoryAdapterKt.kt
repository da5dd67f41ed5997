@file:JvmName("ReceivedItemHistoryAdapterKt")

package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel

/**
 * Claimed items are matched by id, so a row is updated in place. It is rebound only when == finds
 * another field changed.
 */
val RECEIVED_ITEM_HISTORY_DIFF_CALLBACK: DiffUtil.ItemCallback<ClaimedItemHistoryModel> = object :
    DiffUtil.ItemCallback<ClaimedItemHistoryModel>() {
    override fun areItemsTheSame(oldItem: ClaimedItemHistoryModel, newItem: ClaimedItemHistoryModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ClaimedItemHistoryModel, newItem: ClaimedItemHistoryModel): Boolean {
        return oldItem == newItem
    }
}
