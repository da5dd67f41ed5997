/*
 * Lets the episode list diff match rows by episode id and rebind a row only when some field of its
 * model differs.
 */
package com.melnevex.tunwalai.android.flow.video.player.adapter

import androidx.recyclerview.widget.DiffUtil

internal class DiffCallback : DiffUtil.ItemCallback<EpisodeAdapter.EpisodeListModel>() {

    override fun areItemsTheSame(
        oldItem: EpisodeAdapter.EpisodeListModel,
        newItem: EpisodeAdapter.EpisodeListModel,
    ): Boolean = oldItem.episodeId == newItem.episodeId

    /**
     * Uses data class equality, so a change to any constructor field counts as changed content.
     */
    override fun areContentsTheSame(
        oldItem: EpisodeAdapter.EpisodeListModel,
        newItem: EpisodeAdapter.EpisodeListModel,
    ): Boolean = oldItem == newItem
}
