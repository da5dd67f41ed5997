/*
 * Lists coin prices as a single-choice radio list, each item pairing a price with whether it is
 * selected. Tapping a row or its radio only reports the price through Listener.onRadioCheck, so
 * the caller must submit a new list for other rows to uncheck.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.DiscountOnePriceItemViewBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class AllChapterOnePriceAdapter(val listener: Listener) :
    ListAdapter<Pair<Int, Boolean>, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Pair<Int, Boolean>>() {
        override fun areContentsTheSame(oldItem: Pair<Int, Boolean>, newItem: Pair<Int, Boolean>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        /**
         * Rows are identified by price alone, so two entries with the same price count as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: Pair<Int, Boolean>, newItem: Pair<Int, Boolean>): Boolean {
            return oldItem.first == newItem.first
        }
    }) {

    interface Listener {
        fun onRadioCheck(price: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            DiscountOnePriceItemViewBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewHolder).bind(item, listener)
    }

    class ViewHolder(val binding: DiscountOnePriceItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(price: Pair<Int, Boolean>, listener: Listener?) {
            binding.textViewCoin.text = price.first.toString()
            // Removes the old listener first, so setting isChecked on a recycled holder does not
            // report a check that came from binding rather than from the user.
            binding.radioButton.setOnCheckedChangeListener(null)
            binding.radioButton.isChecked = price.second
            binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listener?.onRadioCheck(price.first)
                }
            }

            // A row tap reports the price even when the row is already selected, while the radio
            // listener fires only on a change to checked.
            itemView.setOnClickListener { listener?.onRadioCheck(price.first) }
        }
    }

}
