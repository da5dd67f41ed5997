/*
 * Lists ebook purchase history with one empty-text row that shows loading until setItems first
 * runs, and item rows otherwise. A null or empty mItems both select the placeholder, and new items
 * are appended to the existing list.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PurchaseHistoryEbookModel.PurchaseHistoryItem
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryEbookItemBinding
import com.melnevex.tunwalai.android.view_holder.EmptyTextViewHolder
import com.melnevex.tunwalai.android.view_holder.PurchaseHistoryEbookViewHolder
import kotlin.math.max

class PurchaseHistoryEbookAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list and is never reassigned here, so the null checks only guard the
     * declared nullable type.
     */
    private var mItems: MutableList<PurchaseHistoryItem>? = ArrayList()
    private var isSet = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = VhEmptyTextBinding.inflate(inflater, parent, false)
            EmptyTextViewHolder(binding)
        } else {
            val binding =
                VhPurchaseHistoryEbookItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            PurchaseHistoryEbookViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives one placeholder row; eight purchases give eight rows.
        return max(mItems?.size ?: 0, 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            (holder as EmptyTextViewHolder).run {
                setLoading(!isSet)
                setEmptyText("ไม่มีประวัติ")
            }
        } else {
            (holder as PurchaseHistoryEbookViewHolder).bind(mItems?.get(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if ((mItems?.size ?: 0) == 0) 0 else 1
    }

    fun setItems(items: List<PurchaseHistoryItem>) {
        // Because items are appended, repeated calls add to earlier results. isSet turns true even
        // when items is empty, which switches the placeholder from loading to the no-history text.
        mItems?.addAll(items)
        isSet = true
        notifyDataSetChanged()
    }
}
