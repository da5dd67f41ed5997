/*
 * Fills one episode row: the sequence number as its title, an open or closed background, the
 * selected state and signal icon for the current episode, a check for purchased episodes and a
 * lock for paid ones not yet bought.
 */
package com.melnevex.tunwalai.android.flow.video.player.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemEpisodeBinding
import com.melnevex.tunwalai.android.kotlin.getContext

class EpisodeViewHolder(
    private val binding: ItemEpisodeBinding,
    private val onClick: (Int, Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val tvEpisodeTitle: TextView = binding.tvEpisodeTitle
    private val ivSignal: ImageView = binding.ivSignal

    fun bind(data: EpisodeAdapter.EpisodeListModel, position: Int, isCurrent: Boolean) {
        tvEpisodeTitle.text = data.sequence.toString()
        binding.root.background = if (data.canOpen) {
            ContextCompat.getDrawable(getContext(), R.drawable.btn_episode_on)
        } else {
            ContextCompat.getDrawable(getContext(), R.drawable.btn_episode_off)
        }
        binding.root.isSelected = isCurrent
        ivSignal.isVisible = isCurrent

        binding.iconChecked.isVisible = data.purchased
        // For example, isPaid true and purchased false shows the lock only; once purchased, the
        // check shows and the lock hides.
        binding.ivLock.isVisible = data.isPaid && !data.purchased

        // The listener is set again on each bind, so it reports the position and canOpen value
        // from the latest bind.
        itemView.setOnClickListener { onClick(position, data.canOpen) }
    }
}
