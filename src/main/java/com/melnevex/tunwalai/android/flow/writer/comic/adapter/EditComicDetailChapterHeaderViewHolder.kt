/*
 * Binds the online-chapter header row. It shows the formatted chapter count, labels the sort
 * button by the current order, and forwards create, go-to-sort and sort clicks to an
 * OnCreateChapterClickListener, which may be null.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.comic.ChapterOrdering
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.utils.NumberUtils

class EditComicDetailChapterHeaderViewHolder(val binding: ChapterHeaderItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs once per holder, so the pen icon stays hidden across every rebind of a recycled header.
     */
    init {
        binding.iconPen.gone()
    }

    fun setChapterInfo(
        chapterHeader: EditComicDetailItem.ChapterHeaderOnline,
        createChapterClickListener: OnCreateChapterClickListener?,
    ) {
        // The count is formatted with NumberUtils.getNumberFormat before it is placed into the
        // format string.
        binding.txtTotalChapter.text =
            itemView.context.getString(
                2132018978,
                NumberUtils.getNumberFormat(chapterHeader.chapterCount)
            )
        // The label follows isReverse, so it changes only when a header item with a different flag
        // is bound.
        binding.buttonSorting.text =
            if (chapterHeader.isReverse) itemView.context.getString(2132018981) else itemView.context.getString(
                2132018980
            )
        // Click handlers are replaced on each bind and capture this chapterHeader, so a click
        // reports the storyId and order of the item bound last.
        binding.btnCreateNewChapter.setOnClickListener { view ->
            createChapterClickListener?.onCreateChapterClick(
                view,
                chapterHeader.storyId
            )
        }
        binding.buttonGoToSortChapter.setOnClickListener {
            createChapterClickListener?.onGoSortChapterClick()
        }
        // Requests the opposite order: when isReverse is true it sends Ascending, and when it is
        // false it sends Descending.
        binding.buttonSorting.setOnClickListener {
            createChapterClickListener?.onSortingClick(
                if (chapterHeader.isReverse) ChapterOrdering.Ascending else ChapterOrdering.Descending
            )
        }
    }

    interface OnCreateChapterClickListener {
        fun onCreateChapterClick(view: View, storyId: String)
        fun onSortingClick(ordering: ChapterOrdering)
        fun onGoSortChapterClick()
    }
}
