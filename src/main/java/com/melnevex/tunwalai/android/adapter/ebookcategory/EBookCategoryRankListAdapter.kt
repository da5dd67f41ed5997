/*
 * Binds paged ebook categories to ranking rows through Paging's PagingDataAdapter, which diffs
 * page updates with DIFF_CALLBACK. Each row is bound together with source, the tracking event
 * source.
 */
package com.melnevex.tunwalai.android.adapter.ebookcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryRankingItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookCategoryRankItemViewHolder

class EBookCategoryRankListAdapter :
        PagingDataAdapter<EbookCategoryInfo, EbookCategoryRankItemViewHolder>(DIFF_CALLBACK) {
    var source:AmplitudeTrackingController.EventSource? = null
    override fun onBindViewHolder(holder: EbookCategoryRankItemViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and bind receives that
        // null unchanged.
        holder.bind(getItem(position), source)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EbookCategoryRankItemViewHolder {
        val binding = VhEbookCategoryRankingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return EbookCategoryRankItemViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same fixed view type, so all rows share one holder pool.
        // onCreateViewHolder ignores viewType.
        return 9736
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EbookCategoryInfo>() {
            // Category ID serves as unique ID
            override fun areItemsTheSame(oldItem: EbookCategoryInfo, newItem: EbookCategoryInfo): Boolean {
                // Two categories with the same id count as the same row, so a changed category is
                // updated in place rather than removed and re-inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: EbookCategoryInfo,
                newItem: EbookCategoryInfo
            ): Boolean {
                // Any difference seen by EbookCategoryInfo's equals makes the row rebind.
                return oldItem == newItem
            }
        }
    }
}
