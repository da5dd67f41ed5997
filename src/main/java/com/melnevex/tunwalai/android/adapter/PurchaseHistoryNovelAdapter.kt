/*
 * Lists novel purchase transactions and shows a single empty-text row when there are none. That
 * row reports loading until setItems has been called, then shows the no-history text. Each
 * setItems call adds to the held list and redraws the whole list.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PurchaseHistoryTransactionModel.PurchaseHistoryTransactionItem
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryNovelItemBinding
import com.melnevex.tunwalai.android.view_holder.EmptyTextViewHolder
import com.melnevex.tunwalai.android.view_holder.PurchaseHistoryNovelViewHolder
import kotlin.math.max

class PurchaseHistoryNovelAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Private and only grown through setItems, so rows from every call stay in order of arrival.
     */
    private var mItems: MutableList<PurchaseHistoryTransactionItem>? =
        ArrayList()
    private var isSet = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = VhEmptyTextBinding.inflate(inflater, parent, false)
            EmptyTextViewHolder(binding)
        } else {
            val binding =
                VhPurchaseHistoryNovelItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            PurchaseHistoryNovelViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return max(mItems?.size ?: 0, 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type comes from whether the list is empty, so only an empty list reaches this
        // branch, at position 0.
        if (getItemViewType(position) == 0) {
            (holder as EmptyTextViewHolder).run {
                setLoading(!isSet)
                setEmptyText("ไม่มีประวัติ")
            }
        } else {
            (holder as PurchaseHistoryNovelViewHolder).bind(mItems?.get(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if ((mItems?.size ?: 0) == 0) 0 else 1
    }

    fun setItems(items: List<PurchaseHistoryTransactionItem>) {
        mItems?.addAll(items)
        // Set even when items is empty, so an empty response ends the loading state on the next
        // bind.
        isSet = true
        notifyDataSetChanged()
    }
}
