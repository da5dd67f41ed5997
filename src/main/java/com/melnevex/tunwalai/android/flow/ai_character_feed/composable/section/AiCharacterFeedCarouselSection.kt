/*
 * Renders one carousel section of the character feed: a header with the section title and an
 * optional action button, then a horizontally scrolling row of character cards. Tapping a card
 * passes that card's model to onCharacterClick. The header button calls onActionClick with no
 * arguments, so the caller decides what to do with the section's link. A dark-mode preview draws
 * the section from sample feed data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedCarouselCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

@Composable
fun AiCharacterFeedCarouselSection(
    section: AiCharacterFeedCarouselSectionUiModel,
    modifier: Modifier = Modifier,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    // The 16dp horizontal padding here and the LazyRow's 4dp content padding add up, so at rest
    // the first card starts 20dp from the edge. The 12dp spacing separates the header from the
    // carousel.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Because of weight(1f), the title takes only the width left after the button is
            // measured, so a long title is cut off with an ellipsis instead of pushing the button
            // out of the row.
            TunDBHelvethaicaText(
                text = section.title,
                modifier = Modifier.weight(1f),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(R.color.colorGray900),
                textOverflow = TextOverflow.Ellipsis,
            )
            // The label is copied into a local so that, after the isNullOrBlank check, it
            // smart-casts to a non-null String for the button text.
            val actionLabel = section.actionLabel
            // The action button is shown only when both a label and a link are present
            if (!actionLabel.isNullOrBlank() && section.linkUrl.isNotBlank()) {
                TextButton(onClick = onActionClick) {
                    TunDBHelvethaicaText(
                        text = actionLabel,
                        fontSize = 20.sp,
                        color = darkColorResource(R.color.colorTunwalai700),
                    )
                }
            }
        }

        LazyRow(
            contentPadding = PaddingValues(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keying by id keeps each card's state attached to its character when the list
            // changes. Ids must be unique within a section, because LazyRow rejects duplicate
            // keys.
            items(
                items = section.characters,
                key = { it.id },
            ) { character ->
                AiCharacterFeedCarouselCharacterCard(
                    character = character,
                    onClick = { onCharacterClick(character) },
                )
            }
        }
    }
}

@Preview(name = "Section - Carousel", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterFeedCarouselSectionPreview() {
    // first throws if the sample data has no carousel section with the Carousel layout, and the
    // preview then fails to render.
    val model = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first { it.layout == AiCharacterFeedSectionLayout.Carousel }

    AiCharacterFeedCarouselSection(section = model)
}
