/*
 * Copies the books it is given into mEbookList, so later changes to a list passed in do not change
 * the rows; each row binds the book at its position.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookOtherItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.EbookStoryListViewHolder

/**
 * The ebooks of one story: setData replaces the list with the first page, addData appends the next.
 */
class EbookStoryListAdapter : RecyclerView.Adapter<EbookStoryListViewHolder>() {

    private val mEbookList = mutableListOf<EbookInStoryInfo>()

    fun setData(ebookList: List<EbookInStoryInfo>) {
        mEbookList.clear()
        mEbookList.addAll(ebookList)
        // The whole list may differ, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun addData(ebookList: List<EbookInStoryInfo>) {
        // Example: with 20 shown and 10 added, positions 20 to 29 are inserted and the first 20
        // are not rebound.
        val start = mEbookList.size
        mEbookList.addAll(ebookList)
        notifyItemRangeInserted(start, ebookList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookStoryListViewHolder =
        EbookStoryListViewHolder(VhEbookOtherItemBinding.inflate(parent.context.getInflater(), parent, false))

    override fun getItemCount(): Int = mEbookList.size

    override fun onBindViewHolder(holder: EbookStoryListViewHolder, position: Int) {
        holder.bind(mEbookList[position])
    }
}
