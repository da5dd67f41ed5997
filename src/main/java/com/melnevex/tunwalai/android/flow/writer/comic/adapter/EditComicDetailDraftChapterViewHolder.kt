/*
 * Fills one draft-chapter row with a fixed draft label, the subject or a placeholder when it is
 * empty, and the update time. It makes the status views and content-type icon visible. Taps on the
 * row and on its three-dot button go to the adapter's chapter listener.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.kotlin.visible

class EditComicDetailDraftChapterViewHolder(val binding: ChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bind(
        info: EditComicDetailItem.ChapterDraft,
        chapterListener: EditComicDetailAdapter.OnChapterClickListener?
    ) {

        // reset
        binding.txtIndex.text = "#แบบร่าง"

        // listener
        binding.btnThreeDots.setOnClickListener {
            // absoluteAdapterPosition is read when the tap happens, so it reflects the row's
            // position at that moment, not at bind time.
            chapterListener?.onChapterDotClick(
                it,
                absoluteAdapterPosition,
                info
            )
        }

        var title: CharSequence = info.subject
        // An empty subject falls back to the draft placeholder string, so the title is never
        // blank.
        if (title.isEmpty())
            title = itemView.context.getString(R.string.edit_story_chapter_star_draft)
        binding.txtChapterTitle.text = title
        binding.txtLastUpdate.text = DateUtils.format(info.updateDate, "dd MMM yyyy HH:mm น.")

        // show status chapter
        binding.txtStatusChapter.visible()
        binding.txtStatusEdit.visible()
        // show content type icon
        binding.imageViewContentType.setImageResource(R.drawable.ic_three_dots_free)

        itemView.setOnClickListener {
            // Every draft row passes true as the third argument, along with the item's own
            // isOnline flag.
            chapterListener?.onChapterClick(info, info.isOnline, true)
        }

    }
}
