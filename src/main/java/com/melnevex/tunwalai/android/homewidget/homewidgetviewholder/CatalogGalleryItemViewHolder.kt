/*
 * Binds one gallery thumbnail: the cover image, AI badge and mask, a selection border, and a click
 * that reports the item and its position to the adapter's listener.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemGalleryWidgetTypeBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogGalleryItemAdapter
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper

class CatalogGalleryItemViewHolder(val binding: ItemGalleryWidgetTypeBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: CategorySubWidgetModel, listener: CatalogGalleryItemAdapter.GalleryItemListener?, selectedItem: Int) {
        // The item name becomes the image's transition name, so two items with the same name share
        // one.
        ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
        Glide.with(itemView).load(
            AiGeneratedCoverDisplayHelper
                .resolveCoverImageSource(itemView.context, model)
        ).apply(RequestOptions().placeholder(R.drawable.img_default_diplay)).into(binding.imageViewWidget)
        binding.imageViewAiCoverBadge.setVisibility(
            if (
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    model,
                    true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        binding.viewAiCoverMask.setVisibility(
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        itemView.setOnClickListener {
            // The position is read when clicked, not when bound, so it follows later moves; a null
            // listener makes the click do nothing.
            listener?.onItemImageSelect(model, bindingAdapterPosition)
        }

        // The border is orange only when selectedItem equals this holder's position at bind time;
        // any other row gets resource 0, clearing a border left from reuse.
        binding.clBorder.setBackgroundResource(
            if (selectedItem == bindingAdapterPosition) R.drawable.border_orange else 0
        )
    }
}
