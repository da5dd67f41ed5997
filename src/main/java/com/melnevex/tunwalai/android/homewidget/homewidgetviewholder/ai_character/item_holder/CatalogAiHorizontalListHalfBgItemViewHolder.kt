/*
 * Binds one CategorySubWidgetModel into a horizontal-list card with a colored background, an
 * image, texts, a message count, optional tags and an optional AI-image badge. Tapping the card
 * starts AiCharacterDetailActivity with the character id and "home" as the source. Images go
 * through Glide, while the tags and the badge are drawn in Compose views inside the binding's
 * layout. A recycled holder can come back with a different model, so each optional part is shown
 * or hidden again on every bind. That keeps the previous item's content from carrying over.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character.item_holder

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.sp
import com.bumptech.glide.Glide
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhContAiCharacterHorizontalHalfBgBinding
import com.melnevex.tunwalai.android.extension.parseColorSafe
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedAiImageBadge
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedDieCutBannerTagsRow
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils

class CatalogAiHorizontalListHalfBgItemViewHolder(
    val binding: VhContAiCharacterHorizontalHalfBgBinding
) : CatalogWidgetViewHolder(binding.root) {

    fun setData(model: CategorySubWidgetModel) {
        // The listener captures this model, so each bind replaces it and a reused holder always
        // opens the character it currently shows.
        binding.viewItem.setOnClickListener {
            val intent = Intent(context, AiCharacterDetailActivity::class.java)
            intent.putExtra("extra_character_id", model.id)
            intent.putExtra("extra_source", "home")
            context.startActivity(intent)
        }

        //bg
        val colorDrawable = ColorDrawable(model.backgroundColor.parseColorSafe(Color.TRANSPARENT))
        // Glide cancels any earlier request on the same target, so a recycled holder does not end
        // up with an older item's background.
        Glide.with(itemView).load(colorDrawable).into(binding.imageViewBg)
        // For a blurred item only the local blurred drawable is loaded, and imageUrl is never
        // requested.
        val glideRequests = Glide.with(itemView).load(
            if (model.isImageBlurred) R.drawable.img_ai_card_blurred else model.imageUrl,
        )
        glideRequests.into(binding.imageViewContStory)
        bindMainAiImageBadge(model.isImageAiGenerated)
        binding.textViewContStoryCreaterName.text = model.creatorName
        binding.textViewContStoryName.text = model.name
        binding.textViewContStoryQuote.text = model.tagline
        binding.chatCount.text = NumberUtils.getShortNumberFormatted(model.messageCount)

        // Null tags, or tags without a name, reduce to an empty list, which leads to the gone
        // branch.
        val tagLabels = model.tags?.mapNotNull { it.name } ?: emptyList()
        if (tagLabels.isNotEmpty()) {
            binding.composeViewTags.visible()
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached during recycling.
            binding.composeViewTags.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            binding.composeViewTags.setContent {
                AiCharacterFeedDieCutBannerTagsRow(tagLabels, Modifier, 2, false, false)
            }
        } else {
            // Hiding the view on every bind keeps a reused holder from showing the previous item's
            // tags.
            binding.composeViewTags.gone()
        }
    }

    private fun View.visibleIf(visible: Boolean) {
        if (visible) {
            this.visible()
        } else {
            this.gone()
        }
    }

    /**
     * Shows the badge only when the image is AI-generated. The early return skips setting any
     * composition when it is hidden.
     */
    private fun bindMainAiImageBadge(isImageAiGenerated: Boolean) {
        binding.composeViewAiImageBadge.visibleIf(isImageAiGenerated)
        if (!isImageAiGenerated) return
        binding.composeViewAiImageBadge.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        binding.composeViewAiImageBadge.setContent {
            AiCharacterFeedAiImageBadge(fontSize = 14.sp)
        }
    }

}
