/*
 * Binds the header row above an episode list in a dark style: it shows the formatted episode
 * count, sets the filter button's text and hides the clTunmao view. The init block applies the
 * dark colors once per holder, while bind can run many times as RecyclerView reuses the holder,
 * replacing the click listener on each call.
 */
package com.melnevex.tunwalai.android.flow.video.adapter.viewholder

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.flow.video.adapter.OnVideoDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.utils.NumberUtils

class VideoDetailEpisodeHeaderViewHolder(val binding: LayoutStoryDetailChapterHeaderWithtunmaoBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWindowBackgroundDark))
        binding.textViewSortCount.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
    }

    @SuppressLint("SetTextI18n")
    fun bind(numChapter: Int?, filter: String, onVideoDetailAdapterListener: OnVideoDetailAdapterListener?) {
        binding.buttonStoryFilter.setOnClickListener {
            // A null count is treated as 0 here and in the label below, so the listener always
            // receives a non-null Int.
            onVideoDetailAdapterListener?.onStoryFilterClick(numChapter ?: 0)
        }
        binding.textViewSortCount.text = getString(R.string.text_n_chapter, NumberUtils.getNumberFormat(numChapter ?: 0))
        binding.buttonStoryFilter.text = filter
        binding.clTunmao.gone()
    }
}
