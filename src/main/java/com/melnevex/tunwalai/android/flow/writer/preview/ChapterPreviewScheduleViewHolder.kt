/*
 * Binds one row of a RecyclerView list of scheduled chapters: the name line becomes a red "#number
 * " prefix followed by the chapter title, and the publish time is set only when a schedule date
 * exists.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewScheduledBinding

class ChapterPreviewScheduleViewHolder(val binding: ItemChapterPreviewScheduledBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ChapterPreviewInfo, chapterNumber: Int) {
        binding.textViewChapterName.text = SpannableStringBuilder()
            .apply {
                val finalColor =
                    ContextCompat.getColor(itemView.context, R.color.colorTextRed)
                // The colour span covers only the "#n " prefix, and SPAN_INCLUSIVE_EXCLUSIVE keeps
                // text appended after it uncoloured, so chapter 3 titled "Intro" shows "#3 " in
                // red and "Intro" in the default colour.
                ForegroundColorSpan(finalColor).also { finalColorSpanned ->
                    append(
                        "#$chapterNumber ",
                        finalColorSpanned,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // A null title is shown as "-".
                append(data.title ?: "-")
            }
            .let {
                SpannedString(it)
            }
        // With no schedule model or no date, this call leaves textViewPublishTime unchanged.
        data.chapterSchedulePostModel?.schedulePublishDate?.let { schedulePublishDate ->
            binding.textViewPublishTime.text = DateTimeUtils.getDisplayedDateTime(
                schedulePublishDate
            )
        }
    }
}
