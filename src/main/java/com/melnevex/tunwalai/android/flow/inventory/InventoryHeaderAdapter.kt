/*
 * A RecyclerView adapter that always shows exactly one header row, reporting the inventory's total
 * item count against its maximum size. setItemCount replaces the stored count model and asks the
 * list to rebind row 0. onBindViewHolder then passes that model to the single view holder, which
 * formats the text.
 */
package com.melnevex.tunwalai.android.flow.inventory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhInventoryHeaderBinding

@StabilityInferred(parameters = 0)
class InventoryHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as a default model, so a bind before any setItemCount call still has a value to
     * format.
     */
    var mItems: InventoryItemCountModel = InventoryItemCountModel()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = VhInventoryHeaderBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return InventoryHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InventoryHeaderViewHolder) {
            holder.bind(mItems)
        }
    }


    fun setItemCount(item: InventoryItemCountModel) {
        mItems = item
        // Only position 0 exists, so refreshing it redraws the whole header.
        notifyItemChanged(0)
    }


    override fun getItemCount() = 1

    class InventoryHeaderViewHolder(val binding: VhInventoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InventoryItemCountModel) {
            binding.textViewItemCount.text =
                itemView.context.getString(
                    R.string.TXT_ITEM_COUNT_FORMAT,
                    item.totalItemCount,
                    item.inventoryMaxSize
                )
        }
    }
}
