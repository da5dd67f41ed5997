/*
 * Renders one carousel section of the character feed as a header row above a horizontally
 * scrolling row of long character cards. Card taps and the header action go back to the caller
 * through two callbacks. A night-mode preview renders it with sample data.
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
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedLongCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

/**
 * The title, action label, link URL and character list all come from the section model; the
 * function holds no state of its own.
 */
@Composable
fun AiCharacterFeedLongCharacterCardSection(
    section: AiCharacterFeedCarouselSectionUiModel,
    modifier: Modifier = Modifier,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the title only the width the action button leaves, so a long title
            // is cut with an ellipsis instead of pushing the button out of the row.
            TunDBHelvethaicaText(
                modifier = Modifier.weight(1f),
                text = section.title,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(colorRes = R.color.colorGray900),
                textOverflow = TextOverflow.Ellipsis,
            )
            // Copying the nullable label into a local val lets the null check below smart-cast it
            // to String for the button text.
            val actionLabel = section.actionLabel
            // The action button is only shown when there is both a label and a link to open
            if (!actionLabel.isNullOrBlank() && section.linkUrl.isNotBlank()) {
                // The callback gets no arguments, so the caller must already know which section it
                // belongs to.
                TextButton(onClick = onActionClick) {
                    TunDBHelvethaicaText(
                        text = actionLabel,
                        fontSize = 20.sp,
                        color = darkColorResource(colorRes = R.color.colorTunwalai700),
                    )
                }
            }
        }

        LazyRow(
            contentPadding = PaddingValues(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keying by id ties each card's position and state to its character when the list
            // changes; Compose throws if two characters share an id.
            items(section.characters, key = { character -> character.id }) { character ->
                AiCharacterFeedLongCharacterCard(
                    character = character,
                    onClick = { onCharacterClick(character) },
                )
            }
        }
    }
}

/**
 * Rendered in night mode only.
 */
@Preview(name = "Long Character Card Section", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterFeedLongCharacterCardSectionPreview() {
    // first() throws if the preview data has no carousel section with the long-card layout, and
    // the preview then fails to render.
    val model = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first { section -> section.layout == AiCharacterFeedSectionLayout.LongCharacterCard }

    AiCharacterFeedLongCharacterCardSection(section = model)
}
