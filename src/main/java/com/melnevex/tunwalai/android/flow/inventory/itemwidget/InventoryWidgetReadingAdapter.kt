/*
 * Lists chapter reward entries in a RecyclerView. It inflates a reading row binding for each
 * holder and hands the entry at each position to the holder's bind. The list starts empty, so no
 * rows appear until updateData swaps in a new list and redraws every row.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inventory.ChapterInventoryRewardModel
import com.melnevex.tunwalai.android.databinding.ItemInventoryReadingWidgetBinding

class InventoryWidgetReadingAdapter(
    private val context: Context
) : RecyclerView.Adapter<InventoryWidgetReadingViewHolder>() {

    private var data: List<ChapterInventoryRewardModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryWidgetReadingViewHolder {
        return InventoryWidgetReadingViewHolder(
            binding = ItemInventoryReadingWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: InventoryWidgetReadingViewHolder, position: Int) {
        holder.bind(data = data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * The reading fragment passes a new mutable copy of the chapters, so later changes to the
     * model's own list do not reach this adapter.
     */
    fun updateData(dat: List<ChapterInventoryRewardModel>) {
        this.data = dat
        notifyDataSetChanged()
    }

}
