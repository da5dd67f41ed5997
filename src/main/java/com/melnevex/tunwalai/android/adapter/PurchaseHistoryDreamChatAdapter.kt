/*
 * Lists dream chat purchase history and falls back to one placeholder row while the list is empty.
 * The placeholder shows a loading state until setItems has been called once, and the
 * no-transaction text after that. Items only accumulate: setItems appends and then redraws
 * everything.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.purchasedhistory.DreamChatPurchaseHistoryItemModel
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding
import com.melnevex.tunwalai.android.databinding.VhPurchaseHistoryNovelItemBinding
import com.melnevex.tunwalai.android.view_holder.EmptyTextViewHolder
import com.melnevex.tunwalai.android.view_holder.PurchaseHistoryDreamChatViewHolder
import kotlin.math.max

class PurchaseHistoryDreamChatAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<DreamChatPurchaseHistoryItemModel>()
    /**
     * Stays false until the first setItems call, which separates still loading from loaded but
     * empty.
     */
    private var isSet = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = VhEmptyTextBinding.inflate(layoutInflater, parent, false)
            EmptyTextViewHolder(binding)
        } else {
            val binding =
                VhPurchaseHistoryNovelItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            PurchaseHistoryDreamChatViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // At least one row, so the placeholder has a position: no items give 1 row, and three
        // items give 3.
        return max(items.size, 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            (holder as EmptyTextViewHolder).run {
                // Passes true before any data has arrived. After an empty setItems call it passes
                // false, leaving only the empty text.
                setLoading(!isSet)
                setEmptyText(holder.itemView.context.getString(R.string.this_not_have_transaction_yet))
            }
        } else {
            (holder as PurchaseHistoryDreamChatViewHolder).bind(items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) 0 else 1
    }

    fun setItems(newItems: List<DreamChatPurchaseHistoryItemModel>) {
        // Appends rather than replaces, so two calls with 2 items each leave 4 rows.
        items.addAll(newItems)
        isSet = true
        notifyDataSetChanged()
    }

    companion object
}
