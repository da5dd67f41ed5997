/*
 * Shows one inbox-detail row: the item's image, loaded by Glide over a lazily built rounded
 * loading placeholder, and its amount. The adapter calls bind each time the holder is reused.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhItemInboxDetailBinding
import com.melnevex.tunwalai.android.noveltap.utils.toDp

class ItemInboxDetailViewHolder(val binding: VhItemInboxDetailBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Decoded once per holder on first bind, then reused for later binds.
     */
    private val placeHolderImage: Drawable by lazy {
        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
            itemView.resources,
            BitmapFactory.decodeResource(itemView.resources, R.drawable.bg_loading_image)
        )
        roundedBitmapDrawable.cornerRadius = 4.toDp().toFloat()
        return@lazy roundedBitmapDrawable
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: InboxItemDetail) {
        // Starting a new load into imageViewItem replaces any request still pending from a
        // previous item.
        Glide.with(this.itemView).load(item.itemImageUrl).apply(RequestOptions().placeholder(placeHolderImage))
            .into(binding.imageViewItem)
        // For example, an amountDisplay of "3" shows "x 3"; the text is built in code, which is
        // why SetTextI18n is suppressed.
        binding.textViewItem.text = "x ${item.amountDisplay}"
    }
}
