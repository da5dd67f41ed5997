/*
 * Binds the story photo row: Glide loads the image from its URL into the background image view,
 * and a tap reports that same URL back through the callback.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteItem
import com.melnevex.tunwalai.android.databinding.ItemQuoteBackgroundListBinding

class QuoteStoryPhotoViewHolder(
    private val binding: ItemQuoteBackgroundListBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: ShareQuoteItem.StoryPhoto,
        onActionListener: (QuoteBackgroundActionListener) -> Unit
    ) {
        // Glide.with(itemView) ties the request to the view's lifecycle; if loading fails,
        // ic_default_cover is shown instead.
        Glide.with(itemView)
            .load(item.imageUrl)
            .apply(RequestOptions().error(R.drawable.ic_default_cover))
            .into(binding.imageViewQuoteBackground)
        itemView.setOnClickListener { onActionListener(QuoteBackgroundActionListener.OnStoryPhotoSelected(item.imageUrl)) }
    }
}
