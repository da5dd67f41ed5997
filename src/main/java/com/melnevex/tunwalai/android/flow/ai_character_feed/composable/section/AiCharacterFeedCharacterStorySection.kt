/*
 * Lays out one carousel section of story cards: a header row with the title and a conditional
 * action button, then a LazyRow with one AiCharacterFeedCharacterStoryCard per entry in
 * section.characters. Clicks are only forwarded. A card tap reports its character through
 * onCharacterClick, and the action button calls onActionClick, so navigation stays with the
 * caller.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedCharacterStoryCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel

/**
 * The CharacterStory layout: the section header (title plus an optional action) above a
 * horizontally scrolling row of story cards, one per character.
 */
@Composable
fun AiCharacterFeedCharacterStorySection(
    section: AiCharacterFeedCarouselSectionUiModel,
    modifier: Modifier = Modifier,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    // The 16dp horizontal padding covers both the header and the row, and spacedBy(12.dp) is the
    // gap between them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the action button to the end edge of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the title the width the button leaves free, so a long title
            // ellipsizes instead of pushing the button out.
            TunDBHelvethaicaText(
                text = section.title,
                modifier = Modifier.weight(1f),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(R.color.colorGray900),
                textOverflow = TextOverflow.Ellipsis,
            )
            // Read into a local val so that the non-null smart cast from isNullOrBlank holds for
            // the text passed inside the button.
            val actionLabel = section.actionLabel
            // The action button is shown only when both a label and a link are present
            if (!actionLabel.isNullOrBlank() && section.linkUrl.isNotBlank()) {
                // onActionClick carries no data, so linkUrl is not passed on from here.
                TextButton(onClick = onActionClick) {
                    TunDBHelvethaicaText(
                        text = actionLabel,
                        fontSize = 20.sp,
                        color = darkColorResource(R.color.colorTunwalai700),
                    )
                }
            }
        }

        // The 4dp content padding adds to the column's 16dp, so the first card starts 20dp from
        // the column's outer edge.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keys are character ids, so ids must be unique within a section; LazyRow throws on a
            // duplicate key.
            items(
                items = section.characters,
                key = { it.id },
            ) { character ->
                AiCharacterFeedCharacterStoryCard(
                    character = character,
                    onClick = { onCharacterClick(character) },
                )
            }
        }
    }
}
