/*
 * Displays up to ten recommendations, giving each row its model and the optional add-to-library
 * callback supplied at construction. Data enters only through submitList, which swaps the contents
 * and redraws every row.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.databinding.VhRecommendHomeBinding

@StabilityInferred(parameters = 0)
class RecommendStoryAdapter(private val novelAddToLibCallback: ((RecommendationModel) -> Unit)?) :
    RecyclerView.Adapter<RecommendStoryItemViewHolder>() {

    private var mData: MutableList<RecommendationModel> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendStoryItemViewHolder {
        return RecommendStoryItemViewHolder(
            VhRecommendHomeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecommendStoryItemViewHolder, position: Int) {
        // The same callback, possibly null, is handed to every row; the holder decides what to do
        // with it.
        viewHolder.setInfo(mData[position], novelAddToLibCallback)
    }

    override fun getItemCount(): Int {
        // Stored data is not trimmed: 15 recommendations are all kept, but only the first ten
        // bind.
        return mData.size.coerceAtMost(10)
    }

    fun submitList(data: List<RecommendationModel>) {
        // Clearing first makes each submission a full replacement, and notifyDataSetChanged then
        // refreshes every visible row.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
