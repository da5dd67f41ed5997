/*
 * Fills one purchased-story row: the exclusive badge, title, writer name, cover image, AI badge
 * and mask, click handling and content-type icon. Every visual property is set again on each bind,
 * because recycled holders keep the previous item's state. A click passes the bound data to the
 * listener's itemClick. A null listener makes clicks do nothing.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper

class ComicPurchasedViewHolder(private val binding: ItemNovelPurchasedListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: ComicItemPurchasedAdapter.Itemlistener?, data: PurchasedItemModel) {
        // Visibility is set on every bind so a recycled row never keeps the previous item's badge.
        binding.badgeExclusive.visibility = if (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // A null type passes resource 0; the badge is already hidden by the line above in that
        // case.
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

        binding.textViewNovelName.text = data.storySubject
        // A deleted member shows a fixed unknown-name string in italics. The else branch resets
        // the style to normal so a recycled row doesn't stay italic.
        if (data.isMemberDeleted) {
            binding.textViewNovelWriterName.text = itemView.context.getString(R.string.unknown_username)
            binding.textViewNovelWriterName.setTypeface(binding.textViewNovelWriterName.typeface, Typeface.ITALIC)
        } else {
            binding.textViewNovelWriterName.text = data.writerDisplayName
            binding.textViewNovelWriterName.setTypeface(Typeface.create(binding.textViewNovelWriterName.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
        // The placeholder drawable is shown while the cover loads.
        Glide.with(itemView.context).load(data.storyImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.bg_l_noimg))
                .into(binding.imageViewNovelThumbnail)

        binding.imageViewAiCoverBadge.setImageResource(R.drawable.ic_purple_verify)
        // The badge check receives the AI flag plus a constant true, while the mask check uses the
        // flag alone, so the two views can differ.
        binding.imageViewAiCoverBadge.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                itemView.context,
                data.isImageAiGenerated,
                true
            )
        ) View.VISIBLE else View.GONE
        binding.viewAiCoverMask.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                itemView.context,
                data.isImageAiGenerated
            )
        ) View.VISIBLE else View.GONE
        // A new click listener replaces the old one on each bind, so a click always reports the
        // item bound most recently.
        itemView.setOnClickListener {
            listener?.itemClick(data)
        }
        // display icon
        binding.imageViewContentType.setImageResource(R.drawable.ic_comic)
    }
}
