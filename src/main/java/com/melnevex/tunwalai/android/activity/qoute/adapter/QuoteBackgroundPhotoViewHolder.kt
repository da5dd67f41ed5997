/*
 * Binds one bundled drawable row, showing the drawable and reporting its resource id through the
 * callback when the row is tapped.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteItem
import com.melnevex.tunwalai.android.databinding.ItemQuoteBackgroundListBinding

class QuoteBackgroundPhotoViewHolder(
    private val binding: ItemQuoteBackgroundListBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: ShareQuoteItem.BackgroundPhoto,
        onActionListener: (QuoteBackgroundActionListener) -> Unit
    ) {
        binding.imageViewQuoteBackground.setImageResource(item.background)
        // The click listener is replaced on each bind, so a recycled row reports only the item it
        // currently shows.
        itemView.setOnClickListener { onActionListener(QuoteBackgroundActionListener.OnBackgroundSelected(item.background)) }
    }
}
