/*
 * Fills one character card in the horizontal list. It shows a "from story" row only when the
 * character has reference stories, and that row uses only the first story. Tapping the card opens
 * the character detail screen with the character id and the source "home". The main image loads
 * through Glide. When the image is blurred, a bundled drawable is shown instead of the remote URL.
 * A Compose badge marks AI-generated images. Two further views, the story's AI badge and its mask,
 * each show or hide from a separate helper check on the story's flag. The text fields, the message
 * count, one status badge and a Compose tag row finish the card. Every branch sets views to
 * visible or gone, so a recycled card does not keep state from an earlier item.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character.item_holder

import android.content.Intent
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bumptech.glide.Glide
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhContAiCharacterHorizontalFullBgBinding
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedAiImageBadge
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedDieCutBannerTagsRow
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils

class CatalogAiHorizontalListFullBgItemViewHolder(
    private val binding: VhContAiCharacterHorizontalFullBgBinding
) : CatalogWidgetViewHolder(binding.root) {

    fun setData(model: CategorySubWidgetModel) {
        // A null list and an empty list both hide the three story views and leave storyItem null.
        // Any later stories in the list are ignored.
        val storyItem = if (!model.referenceStories.isNullOrEmpty()) {
            binding.layoutFromNovelName.visible()
            binding.tvFromNovelName.visible()
            binding.imageViewFromStory.visible()
            model.referenceStories?.first()
        } else {
            binding.layoutFromNovelName.gone()
            binding.tvFromNovelName.gone()
            binding.imageViewFromStory.gone()
            null
        }

        // The listener is replaced on every bind, so it always captures the current model's id.
        binding.viewItem.setOnClickListener {
            context.startActivity(Intent(context, AiCharacterDetailActivity::class.java).apply {
                putExtra("extra_character_id", model.id)
                putExtra("extra_source", "home")
            })
        }


        Glide.with(itemView)
            .load(
                if (model.isImageBlurred) {
                    // A blurred character never loads its own imageUrl.
                    R.drawable.ai_character1
                } else {
                    model.imageUrl
                }
            ).into(binding.imageView)
        bindMainAiImageBadge(model.isImageAiGenerated)


        // With no story, the text is set to empty so a recycled card does not show the old story
        // name; an empty string is also loaded into the hidden story image.
        binding.tvFromNovelName.text = storyItem?.name ?: ""
        Glide.with(itemView)
            .load(storyItem?.imageUrl ?: "")
            .into(binding.imageViewFromStory)
        // The badge and mask depend only on the story's flag, which counts as false when there is
        // no story.
        binding.imageViewAiCoverBadgeFromStory.visibleIf(
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                context = itemView.context,
                isImageAiGenerated = storyItem?.isImageAiGenerated == true,
            )
        )
        binding.viewAiCoverMaskFromStory.visibleIf(
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                context = itemView.context,
                isImageAiGenerated = storyItem?.isImageAiGenerated == true,
            )
        )

        binding.textViewContStoryCreaterName.text = model.creatorName
        binding.textViewContStoryName.text = model.name
        binding.textViewContStoryQuote.text = model.tagline
        binding.chatCount.text = NumberUtils.getShortNumberFormatted(model.messageCount)

        // Order matters here: a character that is both original and official gets the original
        // badge. A character that is neither has the badge view hidden.
        val imageBadgeResId = when {
            model.isOriginal -> R.drawable.img_ai_char_original
            model.isOfficial -> R.drawable.ic_settoon_verified_badge
            else -> null
        }
        if (imageBadgeResId != null) {
            binding.ivOfficial.setImageResource(imageBadgeResId)
            binding.ivOfficial.visible()
        } else {
            binding.ivOfficial.gone()
        }

        // A null tag list counts as empty, and tags with a null name are dropped. For example, two
        // tags named "A" and null leave only ["A"].
        val tagNames = model.tags.orEmpty().mapNotNull { it.name }
        if (tagNames.isNotEmpty()) {
            binding.composeViewTags.visible()
            // The composition is disposed when the view tree's lifecycle is destroyed. Calling
            // setContent on each bind replaces the earlier tag row.
            binding.composeViewTags.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            binding.composeViewTags.setContent {
                AiCharacterFeedDieCutBannerTagsRow(tagNames, Modifier, 2, false, false)
            }
        } else {
            binding.composeViewTags.gone()
        }
    }

    private fun View.visibleIf(isVisible: Boolean) {
        if (isVisible) visible() else gone()
    }

    /**
     * Returns before setting any Compose content when the image is not AI-generated, after hiding
     * the view, so nothing is composed for plain images.
     */
    private fun bindMainAiImageBadge(isImageAiGenerated: Boolean) {
        binding.composeViewAiImageBadge.visibleIf(isImageAiGenerated)
        if (!isImageAiGenerated) return
        binding.composeViewAiImageBadge.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeViewAiImageBadge.setContent {
            AiCharacterFeedAiImageBadge()
        }
    }
}
