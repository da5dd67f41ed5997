package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.SortChapterEbookItemviewBinding
import com.melnevex.tunwalai.android.view_holder.SortEBookChapterViewHolder

/**
 * The chapters of an e-book in their current order, for the sorting screen. Setting info copies
 * the list, so rows can be moved in place (see SimpleMoveItemAdapter) without touching the
 * caller's list; listInfo is that copy, in the order shown.
 */
class SortEBookChaterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listInfo: List<ChapterUpdateInfo>? = null
        private set

    var info: List<ChapterUpdateInfo>
        get() = listInfo ?: emptyList()
        set(value) {
            listInfo = ArrayList(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SortChapterEbookItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortEBookChapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SortEBookChapterViewHolder).bind(listInfo?.getOrNull(position))
    }

    override fun getItemCount(): Int = listInfo?.size ?: 0
}
