/*
 * Shows a story's last update time by formatting the given string with DateUtils into day, short
 * month, year and 24-hour time, followed by a fixed suffix.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding

@StabilityInferred(parameters = 0)
class StoryDetailUpdateTimeViewHolder(val binding: StoryDetailUpdateTimeItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(updateTime: String?) {
        // The pattern uses 24-hour HH and a literal suffix, and the result is set as the text with
        // no separate null check here.
        val date = DateUtils.format(updateTime, "dd MMM yyyy HH:mm น.")
        binding.textViewUpdateDate.text = date
    }
}
