/*
 * Feeds a RecyclerView with inventory items. It inflates one row binding for each view holder and
 * passes the item at each position to that holder's bindData. The list starts empty, so the count
 * is zero until updateData replaces the list and triggers a full redraw.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.ItemInventoryListWidgetBinding

class InventoryWidgetListAdapter(
    private var context: Context
) : RecyclerView.Adapter<InventoryWidgetListViewHolder>() {

    private var data: List<InventoryItemModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryWidgetListViewHolder {
        return InventoryWidgetListViewHolder(
            binding = ItemInventoryListWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: InventoryWidgetListViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Swaps in the whole list at once and calls notifyDataSetChanged, so every visible row rebinds
     * and no per-item change is reported.
     */
    fun updateData(dat: List<InventoryItemModel>) {
        this.data = dat
        notifyDataSetChanged()
    }

}
