/*
 * Shows episode models in a diffed list and marks one row as currently playing. Each row's view
 * holder reports clicks through the constructor callback with the row position and whether the
 * episode can be opened.
 */
package com.melnevex.tunwalai.android.flow.video.player.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.tunwalai.android.databinding.ItemEpisodeBinding

class EpisodeAdapter(private val onClick: (Int, Boolean) -> Unit) :
    ListAdapter<EpisodeAdapter.EpisodeListModel, EpisodeViewHolder>(
        DiffCallback(),
    ) {

    /**
     * -1 marks no row as playing, because no adapter position equals it.
     */
    private var currentPlayingPosition = -1

    fun setCurrentPlayingPosition(pos: Int) {
        currentPlayingPosition = pos
        // A full refresh is used because the playing flag is not part of the model, so a diff
        // would not rebind the old and new playing rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemEpisodeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return EpisodeViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val item = getItem(position)
        val isPlaying = position == currentPlayingPosition
        holder.bind(item!!, position, isPlaying)
    }

    data class EpisodeListModel(
        val videoId: Int,
        val episodeId: Int,
        val sequence: Int,
        val canOpen: Boolean,
        val purchased: Boolean,

        val isPaid: Boolean,
    )
}
