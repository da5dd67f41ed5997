/*
 * Binds one cover tile in a selectable ebook gallery: it loads the resolved cover, toggles the AI
 * badge and mask, reports taps to the adapter's listener and draws a gradient border on the
 * selected position.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemGalleryEbookWidgetTypeBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogEbookGalleryItemAdapter
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper

@StabilityInferred(parameters = 0)
class CatalogEbookGalleryItemViewHolder(val binding: ItemGalleryEbookWidgetTypeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        model: CategorySubWidgetModel,
        listener: CatalogEbookGalleryItemAdapter.GalleryItemListener?,
        selectedItem: Int
    ) {
        // The transition name comes from the model name, so two items with the same name share it.
        ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
        // Unlike the display card, this cover is not center-cropped.
        Glide.with(itemView)
            .load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, model))
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.cover_note_placeholder)
            )
            .into(binding.imageViewWidget)
        binding.imageViewAiCoverBadge.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, model, true)
        binding.viewAiCoverMask.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model)

        // The position is read at tap time, and a null listener makes taps do nothing.
        itemView.setOnClickListener {
            listener?.onItemImageSelect(model, bindingAdapterPosition)
        }

        // selectedItem is compared with this holder's position only during bind, so the border
        // changes only when the item is rebound; resource 0 removes the background.
        binding.clBorder.setBackgroundResource(if (selectedItem == bindingAdapterPosition) R.drawable.bg_border_gradient else 0)
    }
}
