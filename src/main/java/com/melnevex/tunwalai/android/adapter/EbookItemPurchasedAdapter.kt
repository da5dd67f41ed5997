/*
 * Keeps a growing, adapter-owned list of purchased ebooks and binds each entry through
 * `EbookPurchasedViewHolder`. Callers register a click callback with `setItemListener` and add
 * pages of data with `submitList`. The holder forwards a tapped row's model back through that
 * callback.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.databinding.ItemEbookPurchasedListBinding

@StabilityInferred(parameters = 0)
class EbookItemPurchasedAdapter : RecyclerView.Adapter<EbookPurchasedViewHolder>(){

    /**
     * Owned by the adapter and only changed by `submitList`, so callers' lists are never kept by
     * reference.
     */
    private var data : MutableList<PurchasedItemEbookModel> =  ArrayList()
    /**
     * Read on every bind, so a listener set after rows are shown applies once those rows are bound
     * again.
     */
    var listener : Itemlistener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookPurchasedViewHolder {
        val bind = ItemEbookPurchasedListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return EbookPurchasedViewHolder(bind)
    }

    override fun onBindViewHolder(holder: EbookPurchasedViewHolder, position: Int) {
        holder.bind(listener,data[position])
    }

    override fun getItemCount(): Int = data.size

    fun setItemListener(event : Itemlistener){
        listener = event
    }

    /**
     * Appends rather than replaces, so successive calls with 20 and then 15 items leave 35 rows.
     * The first call into an empty list stores a copy instead of appending.
     */
    fun submitList(list : List<PurchasedItemEbookModel>) {
        if(this.data.isEmpty())
            this.data = list.toMutableList()
        else
            this.data.addAll(list.toMutableList())

        // Rebinds every row, which also passes the current listener to each visible holder.
        notifyDataSetChanged()
    }

    interface Itemlistener{
        fun itemClick(data: PurchasedItemEbookModel)
    }
}
