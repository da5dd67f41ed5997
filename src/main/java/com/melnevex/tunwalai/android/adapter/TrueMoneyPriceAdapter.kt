/*
 * Shows SmsPriceModel entries in a RecyclerView, using a view-binding layout that
 * TrueMoneyPriceViewHolder fills in for each row. The list stays empty until setData supplies the
 * data.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.SmsPriceModel
import com.melnevex.tunwalai.android.databinding.LayoutTruemoneyPriceItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.TrueMoneyPriceViewHolder

class TrueMoneyPriceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This stays null until setData is called, so getItemCount reports zero and no row is bound
     * before then.
     */
    private var mData: List<SmsPriceModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutTruemoneyPriceItemBinding.inflate(parent.context.getInflater(), parent, false)
        return TrueMoneyPriceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrueMoneyPriceViewHolder).bind(mData?.get(position))
    }

    /**
     * This keeps the caller's list reference rather than a copy, then redraws every row.
     */
    fun setData(list: List<SmsPriceModel>) {
        this.mData = list
        notifyDataSetChanged()
    }
}
