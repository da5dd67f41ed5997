/*
 * Binds a chapter row in a picker that sets its icon from whether the chapter id is in the
 * selected-id list. Invalid chapters and chat chapters are dimmed and disabled, and invalid ones
 * show the imported label. The click forwards the item and the position passed in to the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.SelectChapterEBookAdapter
import com.melnevex.tunwalai.android.databinding.ChapterEbookSelectItemviewBinding

class SelectItemEBookViewHolder(val binding: ChapterEbookSelectItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindInfo(
        info: ChapterInfo?,
        listSelectedChapterId: MutableList<Long>,
        listener: SelectChapterEBookAdapter.OnSelectChapterEBook?,
        position: Int
    ) {
        binding.titleChapter.text = info?.title ?: ""
        // The list holds non-null Longs, so a null info never matches.
        if (listSelectedChapterId.contains(info?.id)) {
            binding.imgSelectChapter.setImageResource(R.drawable.ic_chapter_selected)
        } else {
            binding.imgSelectChapter.setImageResource(R.drawable.ic_select_chapter)
        }
        // An invalid or null chapter is dimmed to 30% alpha, disabled, given the not-selectable
        // icon and labelled as imported.
        if (info?.isValid == true) {
            itemView.alpha = 1f
            itemView.isEnabled = true
            binding.tvImported.visibility = View.GONE
        } else {
            itemView.isEnabled = false
            itemView.alpha = 0.3f
            binding.imgSelectChapter.setImageResource(R.drawable.ic_ebook_not_select)
            binding.tvImported.visibility = View.VISIBLE

        }
        // Checked after validity so that it wins: chat chapters are dimmed and disabled, and their
        // imported label is hidden even when they are invalid.
        if (info?.isChat == true) {
            itemView.isEnabled = false
            itemView.alpha = 0.3f
            binding.tvImported.visibility = View.GONE
            binding.imgSelectChapter.setImageResource(R.drawable.ic_ebook_not_select)
        }
        itemView.setOnClickListener { listener?.onSelectItem(info, position) }
    }
}
