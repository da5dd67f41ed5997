/*
 * Feeds inventory items to a RecyclerView, inflating one InventoryItemViewHolder per row and
 * passing it the row index, the item and the claim callback. Data changes go through updateData or
 * addData, and each of them redraws the whole list.
 */
package com.melnevex.tunwalai.android.adapter.inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.InventoryItemContentBinding
import com.melnevex.tunwalai.android.view_holder.inventory.InventoryItemViewHolder

class InventoryItemAdapter(var context: Context) : RecyclerView.Adapter<InventoryItemViewHolder>() {

    var data: MutableList<InventoryItemModel> = mutableListOf()
        private set
    /**
     * Null until setonClaimItemCallback is called; rows bound before then get a null callback.
     */
    private var onClaimItem: ((Int, InventoryItemModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryItemViewHolder {

        val binding = InventoryItemContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InventoryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InventoryItemViewHolder, position: Int) {
        holder.bind(position, data[position], onClaimItem)
    }

    override fun getItemCount(): Int {
        return data.size;
    }

    fun updateData(dat: MutableList<InventoryItemModel>) {
        // Keeps the caller's list itself, so later addData calls also change that list.
        data = dat
        notifyDataSetChanged()
    }

    fun addData(dat: List<InventoryItemModel>){
        data.addAll(dat)
        notifyDataSetChanged()
    }

    fun setonClaimItemCallback(callback: (Int, InventoryItemModel) -> Unit){
        onClaimItem = callback
    }

}
