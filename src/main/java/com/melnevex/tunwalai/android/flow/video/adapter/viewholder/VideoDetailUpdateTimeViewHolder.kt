/*
 * Shows the last update time in white text with a dark divider. The colors are set once in init,
 * and bind only formats the given time string.
 */
package com.melnevex.tunwalai.android.flow.video.adapter.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding
import com.melnevex.tunwalai.android.kotlin.context

class VideoDetailUpdateTimeViewHolder(val binding: StoryDetailUpdateTimeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLineDark))
        binding.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
        binding.textViewUpdateDate.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
    }

    fun bind(updateTime: String?) {
        // The time string, null or not, goes to DateUtils.format unchanged with a day, short
        // month, year and 24-hour pattern.
        binding.textViewUpdateDate.text = DateUtils.format(updateTime, "dd MMM yyyy HH:mm น.")
    }
}
