/*
 * Binds one inventory item into a grid cell by writing only its stack count as text. For example,
 * a stackCount of 10 becomes "X 10", and the item's other fields are not shown.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.ItemInventoryListWidgetBinding

class InventoryWidgetListViewHolder(
    private val binding: ItemInventoryListWidgetBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: InventoryItemModel) {
        binding.textViewItemCount.text = "X ${data.stackCount}"
    }
}
