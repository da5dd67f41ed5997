/*
 * Shows coin transaction history as a header row at position 0 followed by one row per
 * transaction, or a single empty-state row when the list is empty. getItemCount and
 * getItemViewType define that layout, and onCreateViewHolder picks the holder by checking for
 * emptiness first and the view type second. Item rows index the list at adapterPosition - 1 to
 * skip the header. The list is fixed at construction; the adapter exposes no way to replace it.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.TransactionHistoryModel
import com.melnevex.shared.models.R.drawable
import com.melnevex.tunwalai.android.databinding.MyCoinHeaderItemBinding
import com.melnevex.tunwalai.android.databinding.MyCoinItemBinding
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view_holder.EmptyTextViewHolder

class MyCoinAdapter(val mContext: Context, val mItem: List<TransactionHistoryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Emptiness is tested before viewType, so an empty list always gets the empty-state
            // holder.
            mItem.isEmpty() -> {
                val binding = VhEmptyTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
                EmptyTextViewHolder(binding)
            }
            viewType == 1 -> {
                val binding = MyCoinHeaderItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = MyCoinItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                CustomViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is EmptyTextViewHolder)  {
            holder.apply {
                // Empty state uses a fixed text and the no-history illustration.
                setEmptyText("ไม่มีประวัติ")
                setEmptyImage(drawable.ic_no_history_auto_publish_100dp)
            }
        } else if (holder is CustomViewHolder) {
            holder.bind()
        } else if (holder is HeaderViewHolder ) {
            holder.bind()
        }

    }

    /**
     * One extra row for the header: 3 transactions give 4 rows; an empty list gives 1 empty-state
     * row.
     */
    override fun getItemCount(): Int {
        return if (mItem.isEmpty())
            1
        else
            mItem.size + 1
    }

    /**
     * Type 0 is the empty state, 1 the header at position 0, and 2 every transaction row; with 3
     * items, positions 1 to 3 are type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mItem.size == 0 -> {
                0
            }
            position == 0 -> {
                1
            }
            else -> {
                2
            }
        }
    }

    inner class CustomViewHolder(val binding: MyCoinItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Position 1 maps to list index 0 because the header occupies position 0.
            binding.textViewDate.text = mItem[adapterPosition - 1].displayDate
            val mAmount = Util.getCommarFormat(mItem[adapterPosition - 1].amount.toLong())

            // A negative amount is detected by the minus sign in the formatted text and drawn in
            // cherry; any other amount is drawn in gray.
            if ("-" in mAmount) {
                binding.textViewCoin.setTextColor(ContextCompat.getColor(mContext, R.color.colorCherry700))
            } else {
                binding.textViewCoin.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray900))
            }

            binding.textViewCoin.text = mAmount

            // A null description hides the view with GONE so the row collapses rather than leaving
            // a blank line.
            val description = mItem[adapterPosition - 1]?.description
            if (description != null) {
                binding.textViewDescription.visibility = View.VISIBLE
                binding.textViewDescription.text = description
            } else {
                binding.textViewDescription.visibility = View.GONE
            }
        }

    }

    inner class HeaderViewHolder(val binding: MyCoinHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The header takes its content from its inflated layout, so binding sets nothing.
         */
        fun bind() {

        }
    }
}
