/*
 * Shows chapter previews in a RecyclerView with two row layouts. getItemViewType returns 1 for a
 * chapter whose scheduled publish time is still in the future in UTC, and 0 otherwise.
 * onCreateViewHolder then inflates the matching binding. Rows are numbered from 1 by position, and
 * submitList replaces the whole list at once.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewListBinding
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewScheduledBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import java.time.OffsetDateTime
import java.time.ZoneOffset

class ChapterPreviewListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changing this list directly sends no adapter notifications, so submitList is the way to
     * replace its contents.
     */
    val chapterItems = mutableListOf<ChapterPreviewInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        if (viewType == 0) {
            ChapterPreviewViewHolder(
                ItemChapterPreviewListBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false,
                ),
            )
        } else {
            ChapterPreviewScheduleViewHolder(
                ItemChapterPreviewScheduledBinding.inflate(parent.context.getInflater(), parent, false),
            )
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is ChapterPreviewViewHolder) {
            // The second argument is the one-based chapter number; for example, position 0 binds
            // as chapter 1.
            holder.bind(chapterItems[position], position + 1)
        } else if (holder is ChapterPreviewScheduleViewHolder) {
            holder.bind(chapterItems[position], position + 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val dateTime =
            chapterItems[position].chapterSchedulePostModel?.schedulePublishDate?.let {
                DateTimeUtils.getDateTime(it)
            }
        // A chapter with no schedule date, or one whose date is not strictly after now, gets type
        // 0 and the plain layout.
        return if (dateTime != null && dateTime.isAfter(OffsetDateTime.now(ZoneOffset.UTC))) 1 else 0
    }

    override fun getItemCount(): Int = chapterItems.size

    fun submitList(list: List<ChapterPreviewInfo>) {
        // The size is captured before clearing because itemCount reads the list. After clear it
        // would be 0, and the removal would cover no rows.
        val oldSize = itemCount
        chapterItems.clear()
        notifyItemRangeRemoved(0, oldSize)
        chapterItems.addAll(list)
        // For example, replacing 3 items with 5 sends a removal of rows 0–2 and then an insertion
        // of rows 0–4.
        notifyItemRangeInserted(0, itemCount)
    }
}
