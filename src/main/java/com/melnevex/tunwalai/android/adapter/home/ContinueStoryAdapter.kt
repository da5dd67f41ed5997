/*
 * Lists at most ten history chapters, inflating one continue-story row per chapter and passing it,
 * together with the adapter-wide type flag, to ContinueStoryItemViewHolder.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ContinueStoryItemViewHolder

@StabilityInferred(parameters = 0)
class ContinueStoryAdapter(
    var mData: List<HistoryChapterModel>,
    var type: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueStoryItemViewHolder {
        return ContinueStoryItemViewHolder(
            VhContStoryBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds ContinueStoryItemViewHolder for every
        // view type.
        val holder = viewHolder as ContinueStoryItemViewHolder
        holder.setInfo(mData[position], type)
    }

    /**
     * mData is kept whole, but only its first ten entries bind: 25 chapters show rows 0–9, and 3
     * chapters show 3 rows.
     */
    override fun getItemCount(): Int = mData.size.coerceAtMost(10)
}
