/*
 * Shows ranking categories in a RecyclerView. setItems maps each network category to CategoryInfo
 * and submits the result. ListAdapter diffs that list against the old one with
 * CategoryInfo.DIFF_CALLBACK. Each bound row receives its item plus the single listener held here.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryListBinding
import com.melnevex.tunwalai.android.view_holder.EbookCategoryListViewHolder

class CategoryListAdapter :
    ListAdapter<CategoryInfo, EbookCategoryListViewHolder>(CategoryInfo.DIFF_CALLBACK) {
    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    /**
     * Holds null until setOnItemClickListener runs. Rows bound before then are handed null, so set
     * the listener before items arrive.
     */
    private var mListener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EbookCategoryListViewHolder {
        val binding =
            VhEbookCategoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EbookCategoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EbookCategoryListViewHolder, position: Int) {
        // The listener is read at bind time, so replacing it later only reaches rows bound
        // afterwards.
        holder.bind(getItem(position), mListener)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    /**
     * submitList diffs off the main thread, so currentList can still hold the old items right
     * after this returns.
     */
    fun setItems(item: List<RankingCategoryNetwork>) {
        submitList(item.map { it.mapAsInfo })
    }
}
