/*
 * Shows a list of RankingInfo rows in a RecyclerView, inflating VhRankItemBinding for every row
 * and handing each item to CategoryItemViewHolder.bind with the adapter's type, screen-size, coin
 * and tracking settings. Callers fill the list through updateData, addData or clearData, and each
 * of these ends in notifyDataSetChanged, so the whole list is redrawn.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel.data

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhRankItemBinding
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.view_holder.CategoryItemViewHolder

class NovelRankingListAdapter(val type: NovelRankingType, val isLargeScreen: Boolean, val isShowCoin: Boolean = true) : RecyclerView.Adapter<CategoryItemViewHolder>() {
    /**
     * Can be read from outside but is only replaced through updateData. updateData keeps the
     * caller's list object itself, so later addData and clearData calls change that caller's list.
     */
    var data: MutableList<RankingInfo> = arrayListOf()
        private set
    var amplitudeBundle : AmplitudeBundle? = null
    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        return CategoryItemViewHolder(
            VhRankItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        holder.bind(data[position], type, Int.MAX_VALUE, isLargeScreen, isShowCoin, amplitudeBundle)
    }

    fun clearData() {
        if (data.isNotEmpty()) {
            data.clear()
        }
        notifyDataSetChanged()
    }

    fun updateData(dat: MutableList<RankingInfo>) {
        this.data = dat
        notifyDataSetChanged()
    }

    fun addData(dat: MutableList<RankingInfo>) {
        this.data.addAll(dat)
        notifyDataSetChanged()
    }
}
