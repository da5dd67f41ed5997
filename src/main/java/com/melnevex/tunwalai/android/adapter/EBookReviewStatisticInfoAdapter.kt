/*
 * Shows a fixed strip of four statistic cells (total pages, total chapters, downloads, reviews)
 * for one EBookDetailInfo. On bind, each cell is widened to an equal share of the screen width,
 * bound with the book info and its category short name, and given a click handler. A click reports
 * the cell's TYPE to the listener set through setOnClickReviewItem.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.view_holder.EBookInfoStatisticViewHolder
import com.melnevex.tunwalai.android.view_holder.EBookInfoStatisticViewHolder.TYPE

class EBookReviewStatisticInfoAdapter(
    private val info: EBookDetailInfo,
    private val screenWidth: Int,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This order sets both the display order and the TYPE reported for a click at each position.
     */
    private val listInfo = listOf(
        TYPE.TYPE_TOTAL_PAGE,
        TYPE.TYPE_TOTAL_CHAPTER,
        TYPE.TYPE_DOWNLOAD,
        TYPE.TYPE_REVIEW
    )

    /**
     * Null until setOnClickReviewItem is called, so earlier clicks do nothing.
     */
    private var listener: OnClickItem? = null
    /**
     * Resolved once at construction by matching a cached category id to info.groupId. It is null
     * when there are no items or no match.
     */
    private val categoryString : String? = SharePrefUtil.getCategoryList(context).data.items?.find { it.id == info.groupId }?.shortName
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = EbookInfoReviewItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EBookInfoStatisticViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listInfo.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Stretch items so they fill the screen width evenly
        if (screenWidth / listInfo.size > holder.itemView.layoutParams.width) {
            holder.itemView.layoutParams.width = screenWidth / listInfo.size
        }
        (holder as EBookInfoStatisticViewHolder).bind(listInfo[position], info,categoryString)
        // Captures the bind-time position, which stays valid because the list never changes.
        holder.itemView.setOnClickListener {
            listener?.onClickReviewItem(listInfo[position])
        }
    }

    fun setOnClickReviewItem(listener: OnClickItem) {
        this.listener = listener
    }

    interface OnClickItem {
        fun onClickReviewItem(itemClickType: TYPE)
    }
}
