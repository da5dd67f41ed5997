/*
 * Shows paged inventory history items in a RecyclerView with a single row layout. The paging base
 * class supplies items and diffs them with the shared callback. onCreateViewHolder inflates a row
 * binding and wraps it in a holder, and onBindViewHolder hands each loaded item to that holder.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.tunwalai.android.databinding.VhInventoryHistoryItemBinding

class InventoryHistoryAdapter :
    PagingDataAdapter<InventoryHistoryItemModel, RecyclerView.ViewHolder>(RECEIVED_ITEM_HISTORY_DIFF_CALLBACK) {

    companion object {

        private const val VIEW_TYPE = 1774

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhInventoryHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InventoryHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inventoryHistoryItem = getItem(position)
        // getItem returns null for a row whose data is not loaded yet, and such a row is left
        // unbound.
        if (inventoryHistoryItem != null) {
            when (holder) {
                is InventoryHistoryViewHolder -> holder.bind(inventoryHistoryItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports this one constant, so onCreateViewHolder ignores viewType.
        return VIEW_TYPE
    }

}
