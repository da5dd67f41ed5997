/*
 * Shows one campaign row: the item's image, loaded by Glide over a rounded loading placeholder,
 * and its title. It also wires the row's copy-code view to the adapter's listener. The adapter
 * calls bind each time the holder is reused for a new position.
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
import com.melnevex.tunwalai.android.databinding.CampaignListItemBinding
import com.melnevex.tunwalai.android.noveltap.utils.toDp

class ItemCampaignDetailViewHolder(val binding: CampaignListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built lazily on first access, so each holder decodes the loading bitmap once and reuses it
     * for every later bind.
     */
    val placeHolderImage: Drawable by lazy {
        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
            itemView.resources,
            BitmapFactory.decodeResource(itemView.resources, R.drawable.bg_loading_image)
        )
        // The radius is 4 converted through toDp, not 4 raw pixels.
        roundedBitmapDrawable.cornerRadius = 4.toDp().toFloat()
        return@lazy roundedBitmapDrawable
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: InboxItemDetail, listener: ItemCampaignDetailAdapter.OnItemClickListener?) {
        // Loading into the same ImageView on rebind replaces any earlier Glide request for that
        // view, so a recycled row does not end up with the previous item's image.
        Glide.with(this.itemView).load(item.itemImageUrl).apply(RequestOptions().placeholder(placeHolderImage)).into(binding.imageView)
        binding.textView.text = item.title
        // The click handler is replaced on every bind, so a recycled row reports its current item;
        // a null listener makes the tap do nothing.
        binding.textViewCopyCode.setOnClickListener {
            listener?.onCopyCode(item)
        }
    }
}
