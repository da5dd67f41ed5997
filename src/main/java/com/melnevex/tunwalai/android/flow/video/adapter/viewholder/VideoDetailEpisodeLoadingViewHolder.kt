/*
 * Holds a loading-item layout with no bind logic, so the row shows the layout as inflated.
 */
package com.melnevex.tunwalai.android.flow.video.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhLoadingItemBinding

class VideoDetailEpisodeLoadingViewHolder(val binding: VhLoadingItemBinding) : RecyclerView.ViewHolder(binding.root)
