/*
 * Binds one rating row: the star level from the entry's id, a formatted count, and a bar showing
 * the count's share of the total.
 */
package com.melnevex.tunwalai.android.flow.video.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.RatingsStatDesc
import com.melnevex.tunwalai.android.databinding.LayoutRatingsItemBinding
import com.melnevex.tunwalai.android.utils.Util

@StabilityInferred(parameters = 0)
class RatingsItemViewHolder(private val binding: LayoutRatingsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(info: RatingsStatDesc?, total: Int) {
        if (info == null) return
        binding.ratingStar.setRating(info.id.toFloat())
        binding.textViewReviewCount.text = Util.getCoolFormat(info.value)
        // The integer percent is truncated: 7 of 30 gives 700 / 30 = 23.
        val progressPercent = (info.value * 100) / total
        binding.progressBar.progress = progressPercent
    }
}
