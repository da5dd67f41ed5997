/*
 * Fills one purchased-ebook row from a `PurchasedItemEbookModel`: exclusive badge, title, author
 * line, cover image, AI-cover badge and mask, content-type icon and click handling. Because
 * RecyclerView reuses holders, `bind` sets every view state in both branches so nothing carries
 * over from the previous item. Whether the AI badge and mask appear is decided by
 * `AiGeneratedCoverDisplayHelper` using the item's `isImageAiGenerated` flag.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.databinding.ItemEbookPurchasedListBinding
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper

@StabilityInferred(parameters = 0)
class EbookPurchasedViewHolder(val binding: ItemEbookPurchasedListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: EbookItemPurchasedAdapter.Itemlistener?, data: PurchasedItemEbookModel) {

        // Null and NoneExclusive hide the badge.
        binding.badgeExclusive.visibility =
            if (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE

        // With a null type the resource falls back to 0; the badge is already `GONE` in that case.
        binding.badgeExclusive.setImageResource(
            data.exclusiveType?.drawableRes?: 0
        )

        binding.textViewEbookName.text = data.title

        if(data.isAuthorDeleted){
            // A deleted author replaces the name with a fixed label drawn in italic.
            binding.textViewEbookWriterName.text = itemView.context.getString(R.string.lbl_author_delete)
            binding.textViewEbookWriterName.setTypeface(binding.textViewEbookWriterName.typeface, Typeface.ITALIC)
        }else{
            binding.textViewEbookWriterName.text = data.authorName
            // Resets the style to normal explicitly, because a recycled holder may still carry the
            // italic typeface from a deleted-author row.
            binding.textViewEbookWriterName.setTypeface(Typeface.create(binding.textViewEbookWriterName.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }

        // The placeholder is shown until the cover loads, and when `coverImageUrl` gives no image.
        Glide.with(itemView.context)
            .load(data.coverImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.placeholder_cover))
            .into(binding.imageViewEbookThumbnail)

        // The badge icon and its visibility are both set on every bind, so the visibility from a
        // previously bound item never remains.
        binding.imageViewAiCoverBadge.setImageResource(R.drawable.ic_ai_generated_cover)
        binding.imageViewAiCoverBadge.visibility =
            if (
                AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    data.isImageAiGenerated,
                    true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The mask's visibility has its own helper check, separate from the badge's, so the two
        // can differ for the same item.
        binding.viewAiCoverMask.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                itemView.context,
                data.isImageAiGenerated
            )

        // Replaced on each bind, so a tap reports the item last bound to this holder; with no
        // listener, taps do nothing.
        itemView.setOnClickListener {
            listener?.itemClick(data)
        }

        binding.imageViewContentType.setImageResource(R.drawable.ic_content_type_ebook)
    }
}
