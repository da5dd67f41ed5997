/*
 * Fills one purchased-item row from a PurchasedItemModel: exclusive badge, title, writer line,
 * cover with AI badge and mask, click handling and a fixed content-type icon. Every view is set on
 * each bind, so a recycled row keeps nothing from its previous item.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper

class NovelPurchasedViewHolder(val binding: ItemNovelPurchasedListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: NovelItemPurchasedAdapter.Itemlistener?, data: PurchasedItemModel) {
        binding.badgeExclusive.isVisible = data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive
        // A null type falls back to resource 0, so the badge gets no image.
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

        binding.textViewNovelName.text = data.storySubject
        // A deleted writer shows a fixed string in italics; the else branch restores normal style
        // so a recycled row does not stay italic.
        if (data.isMemberDeleted) {
            binding.textViewNovelWriterName.text = itemView.context.getString(R.string.user_delete)
            binding.textViewNovelWriterName.setTypeface(
                binding.textViewNovelWriterName.typeface,
                Typeface.ITALIC
            )
        } else {
            binding.textViewNovelWriterName.text = data.writerDisplayName
            binding.textViewNovelWriterName.typeface =
                Typeface.create(binding.textViewNovelWriterName.typeface, Typeface.NORMAL)
        }

        // The placeholder shows until the cover loads, which also hides the previous item's cover
        // on a recycled row.
        Glide.with(itemView.context)
            .load(data.storyImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.cover_place_holder))
            .into(binding.imageViewNovelThumbnail)

        binding.imageViewAiCoverBadge.setImageResource(R.drawable.ic_sparkle_badge)
        // The badge check passes true as a third argument, while the mask check below takes only
        // the AI flag and the context.
        binding.imageViewAiCoverBadge.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                itemView.context,
                data.isImageAiGenerated,
                true
            )
        binding.viewAiCoverMask.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                itemView.context,
                data.isImageAiGenerated
            )

        // The lambda captures this bind's data, so a recycled row reports its current item; with a
        // null listener the click does nothing.
        itemView.setOnClickListener {
            listener?.itemClick(data)
        }

        binding.imageViewContentType.setImageResource(R.drawable.ic_novel)
    }
}
