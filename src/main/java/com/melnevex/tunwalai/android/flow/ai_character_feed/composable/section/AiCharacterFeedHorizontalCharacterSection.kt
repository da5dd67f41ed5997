/*
 * Renders one feed section as a header row above a vertical stack of character cards, with one
 * card per entry in the model's character list. The header shows the section title and, only when
 * both the action label and the link URL are non-blank, an action button beside it. Clicks are
 * passed to caller-supplied callbacks, and the section keeps no state of its own. A preview at the
 * end feeds it the first carousel section with the HorizontalCard layout from the preview data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedHorizontalCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

/**
 * Both callbacks default to no-ops, so the section can be shown without handling clicks.
 * onActionClick takes no arguments, so the caller must work out the destination (for example from
 * model.linkUrl) itself.
 */
@Composable
fun AiCharacterFeedHorizontalCharacterSection(
    model: AiCharacterFeedCarouselSectionUiModel,
    modifier: Modifier = Modifier,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title only the width left after the action button is measured,
            // so a long title is cut off with an ellipsis instead of pushing the button out of the
            // row.
            TunDBHelvethaicaText(
                text = model.title,
                modifier = Modifier.weight(1f),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(R.color.colorGray900),
                textOverflow = TextOverflow.Ellipsis,
            )
            // The local copy lets the null check below smart-cast the label to a non-null String
            // for the button text.
            val actionLabel = model.actionLabel
            // The button is shown only when both values are non-blank. A label of "See all" with
            // an empty linkUrl hides it, and so does a null or whitespace-only label.
            if (!actionLabel.isNullOrBlank() && model.linkUrl.isNotBlank()) {
                TextButton(onClick = onActionClick) {
                    TunDBHelvethaicaText(
                        text = actionLabel,
                        fontSize = 20.sp,
                        color = darkColorResource(R.color.colorTunwalai700),
                    )
                }
            }
        }

        // The cards sit in a plain Column, not a lazy list, so every character is composed at
        // once. An empty character list leaves only the header row.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            model.characters.forEach { character ->
                AiCharacterFeedHorizontalCharacterCard(
                    character = character,
                    onClick = { onCharacterClick(character) },
                )
            }
        }
    }
}

@Preview(name = "Section - Horizontal Card")
@Composable
private fun AiCharacterFeedHorizontalCharacterSectionPreview() {
    // first throws if the preview data holds no carousel section with the HorizontalCard layout.
    AiCharacterFeedHorizontalCharacterSection(
        model = AiCharacterFeedPreviewData.successState.items
            .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
            .first { it.layout == AiCharacterFeedSectionLayout.HorizontalCard },
    )
}
