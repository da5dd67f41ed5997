/*
 * Shows one chapter sort or range option as a text row and reports the chosen option to a listener
 * when tapped. The text color is fixed once at construction from forceDarkMode, while bind only
 * sets the label and click handler, so rebinding never changes the color.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhChapterFilterItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext

@StabilityInferred(parameters = 0)
class ChapterFilterViewHolder(val binding: VhChapterFilterItemBinding, val forceDarkMode: Boolean) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        if (forceDarkMode)
        binding.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite))
        else
            binding.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBlackDayNight))
    }
    /**
     * Latest shows its length as a whole number, or the all-chapters label when length is null;
     * First always shows its fixed label.
     */
    fun bind(sortMode: ListChaptersModel.SortMode, listener: ((ListChaptersModel.SortMode) -> Unit)?) {
        binding.textView.text = when (sortMode) {
            is ListChaptersModel.SortMode.Latest ->
                sortMode.length?.let { "${it.toInt()} ตอนล่าสุด" } ?: "ตอนล่าสุด (ทั้งหมด)"

            is ListChaptersModel.SortMode.First ->
                "ตอนแรกสุด (ทั้งหมด)"

            is ListChaptersModel.SortMode.Group -> {
                // Group labels are one-based and inclusive: start 20, length 10 gives 21 - 30; a
                // length of 1 or less shows only start + 1.
                if (sortMode.length > 1)
                    "ตอนที่ ${sortMode.start + 1} - ${sortMode.start + sortMode.length}"
                else
                    "ตอนที่ ${sortMode.start + 1}"
            }
        }

        // A null listener leaves the row clickable, but a tap does nothing.
        itemView.setOnClickListener {
            listener?.invoke(sortMode)
        }
    }
}
