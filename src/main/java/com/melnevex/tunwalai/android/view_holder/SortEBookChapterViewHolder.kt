/*
 * Row in a sortable chapter list that shows only the chapter title. The caller toggles the
 * highlight with onSelected and onClearSelected, which restore each other's padding and
 * background.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.SortChapterEbookItemviewBinding

@StabilityInferred(parameters = 0)
class SortEBookChapterViewHolder(val binding: SortChapterEbookItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: ChapterUpdateInfo?) {
        binding.apply {
            // A null info or title shows an empty string.
            titleChapter.text = info?.title ?: ""
        }
    }

    fun onSelected() {
        // Small uneven padding plus a grey background marks the chosen row. onClearSelected resets
        // both values to zero and transparent.
        binding.root.setPadding(1, 1, 5, 4)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.lightGrey
            )
        )
    }

    fun onClearSelected() {
        binding.root.setPadding(0, 0, 0, 0)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                android.R.color.transparent
            )
        )
    }
}
