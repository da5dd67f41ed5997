@file:JvmName("InventoryHistoryAdapterKt")

package com.melnevex.tunwalai.android.flow.inventory.history

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel

/**
 * History rows are matched by item id, so a row is updated in place. It is rebound only when ==
 * finds another field changed.
 */
val RECEIVED_ITEM_HISTORY_DIFF_CALLBACK: DiffUtil.ItemCallback<InventoryHistoryItemModel> = object :
    DiffUtil.ItemCallback<InventoryHistoryItemModel>() {
    override fun areItemsTheSame(oldItem: InventoryHistoryItemModel, newItem: InventoryHistoryItemModel): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: InventoryHistoryItemModel, newItem: InventoryHistoryItemModel): Boolean {
        return oldItem == newItem
    }
}
