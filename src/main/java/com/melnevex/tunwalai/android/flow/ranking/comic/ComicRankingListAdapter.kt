/*
 * Feeds a mutable list of RankingInfo into ComicCategoryItemViewHolder rows, giving every bind the
 * same ranking type, screen flag, coin flag and tracking bundle. Each of the three mutators
 * redraws the whole list with notifyDataSetChanged.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhComicRankItemBinding
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

@StabilityInferred(parameters = 0)
class ComicRankingListAdapter (val type:ComicRankingType, val isLargeScreen:Boolean,val isShowCoin: Boolean = true) :
    RecyclerView.Adapter<ComicCategoryItemViewHolder>() {
    var data: MutableList<RankingInfo> = mutableListOf()
    var amplitudeBundle:AmplitudeBundle?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicCategoryItemViewHolder {
        val mBinding = VhComicRankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComicCategoryItemViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ComicCategoryItemViewHolder, position: Int) {
        // Int.MAX_VALUE as itemType keeps bind off its early return for itemType 1, so every row
        // gets full ranking detail.
        holder.bind(data[position], type, Int.MAX_VALUE, isLargeScreen,isShowCoin,amplitudeBundle)
    }

    override fun getItemCount(): Int = data.size

    fun clearData() {
        if (data.isNotEmpty()) {
            data.clear()
        }
        notifyDataSetChanged()
    }

    fun updateData(dat: MutableList<RankingInfo>) {
        // The caller's list becomes the adapter's storage by reference, so later addData or
        // clearData calls change that same list.
        this.data = dat
        notifyDataSetChanged()
    }

    fun addData(dat: MutableList<RankingInfo>) {
        this.data.addAll(dat)
        notifyDataSetChanged()
    }
}
