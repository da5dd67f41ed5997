/*
 * Shows purchased items in a RecyclerView: submitList grows the backing list, and onBindViewHolder
 * hands each item and the listener to NovelPurchasedViewHolder, which reports row clicks back
 * through Itemlistener.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding

class NovelItemPurchasedAdapter : RecyclerView.Adapter<NovelPurchasedViewHolder>() {
    /**
     * Read on each bind, so rows bound before it is set keep a null listener until they are bound
     * again.
     */
    var listener: Itemlistener? = null
    private var data = mutableListOf<PurchasedItemModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovelPurchasedViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layout = ItemNovelPurchasedListBinding.inflate(layoutInflater, parent, false)
        return NovelPurchasedViewHolder(layout)
    }

    override fun onBindViewHolder(holder: NovelPurchasedViewHolder, position: Int) {
        holder.bind(listener, data[position])
    }

    override fun getItemCount(): Int = data.size

    fun setItemListener(event: Itemlistener) {
        listener = event
    }

    /**
     * The first call copies the list and later calls append, so rows only accumulate: pages of 20
     * and then 10 items give 30 rows, and every row is redrawn each time.
     */
    fun submitList(list: List<PurchasedItemModel>) {
        if (data.isEmpty()) data = list.toMutableList()
        else data.addAll(list.toMutableList())
        notifyDataSetChanged()
    }

    interface Itemlistener {
        fun itemClick(data: PurchasedItemModel)
    }
}
