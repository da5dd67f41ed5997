/*
 * Shows the draft-chapter section header by formatting the ChapterHeaderDraft's chapter count with
 * NumberUtils. The result is inserted into the total-chapter string.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.utils.NumberUtils

class EditComicDetailDraftChapterHeaderViewHolder(val binding: EditStoryDraftHeaderItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(chapterHeader: EditComicDetailItem.ChapterHeaderDraft) {
        binding.txtTotalChapter.text =
            itemView.context.getString(
                R.string.edit_story_total_chapter,
                NumberUtils.getNumberFormat(chapterHeader.chapterCount)
            )
    }
}
