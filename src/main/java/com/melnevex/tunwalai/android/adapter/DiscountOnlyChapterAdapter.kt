/*
 * Shows a list of integer prices as single-choice radio rows, where a row is checked when its
 * price equals the selected price. setData replaces the prices and setSelectedPrice changes the
 * selection; both redraw every row. Tapping a row or checking its radio button reports that row's
 * price to Listener. The adapter never moves the check on its own, so the check changes only when
 * setSelectedPrice is called.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.DiscountOnePriceItemViewBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.NumberUtils

class DiscountOnlyChapterAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mPriceList = mutableListOf<Int>()
    /**
     * Starts at 0, so no row is checked before setSelectedPrice unless the list contains a price
     * of 0.
     */
    private var mSelectedPrice: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DiscountOnePriceItemViewBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mPriceList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(mPriceList[position], mSelectedPrice, listener)
    }

    fun setSelectedPrice(selectedPrice: Int) {
        this.mSelectedPrice = selectedPrice
        notifyDataSetChanged()
    }

    fun setData(priceList: List<Int>) {
        mPriceList.clear()
        mPriceList.addAll(priceList)
        notifyDataSetChanged()
    }

    interface Listener {
        fun onRadioCheck(price: Int)
    }

    class ViewHolder(private val binding: DiscountOnePriceItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(price: Int, selectedPrice: Int, listener: Listener?) {
            binding.textViewCoin.text = NumberUtils.getNumberFormat(price)
            // Detach the listener so restoring the checked state doesn't trigger a callback
            binding.radioButton.setOnCheckedChangeListener(null)
            // With selected 500 and prices [100, 500, 1000], only the second row is checked;
            // duplicate prices equal to the selection would all be checked.
            binding.radioButton.isChecked = price == selectedPrice
            // Fires on every row tap, even when the row's price is already the selected one.
            itemView.setOnClickListener { listener?.onRadioCheck(price) }

            // Attached only after isChecked is set, so it reacts to user checks alone; unchecking
            // reports nothing. Rows are not grouped, so checking one leaves others checked until
            // setSelectedPrice rebinds them.
            binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listener?.onRadioCheck(price)
                }

            }

        }
    }
}
