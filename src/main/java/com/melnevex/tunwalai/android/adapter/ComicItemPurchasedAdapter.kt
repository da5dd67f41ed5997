/*
 * Lists purchased items through ComicPurchasedViewHolder, giving each holder the shared
 * Itemlistener and the item at its position. submitList grows the backing list: when data is empty
 * the new list replaces it, otherwise the new list is appended, and the whole list is then
 * redrawn.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding

@StabilityInferred(parameters = 0)
class ComicItemPurchasedAdapter : RecyclerView.Adapter<ComicPurchasedViewHolder>() {

    /**
     * Set through setItemListener and read on each bind, so it should be set before items are
     * shown.
     */
    private var listener: Itemlistener? = null
    private var data: MutableList<PurchasedItemModel> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComicPurchasedViewHolder {
        val binding = ItemNovelPurchasedListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ComicPurchasedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ComicPurchasedViewHolder, position: Int) {
        return holder.bind(listener, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setItemListener(event: Itemlistener) {
        listener = event
    }

    /**
     * Example: submitting 20 items and then 10 more shows 30 rows. Items already present are not
     * checked, so submitting the same items again shows them twice.
     */
    fun submitList(list: List<PurchasedItemModel>) {
        if(data.isEmpty()){
            data = list.toMutableList()

        }else{
            data.addAll(list.toMutableList())
        }
        notifyDataSetChanged()
    }

    interface Itemlistener {
        fun itemClick(data : PurchasedItemModel)
    }
}
