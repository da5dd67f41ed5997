/*
 * Draws one carousel section of the character feed as a header row with the section title and an
 * optional action button, above a horizontally scrolling row of die-cut colour banner cards. Card
 * taps pass the tapped character to onCharacterClick, and the button calls onActionClick with no
 * argument, so the caller must link it to this section. A preview at the end renders the first
 * preview-data section whose layout is DieCutBannerColor.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedDieCutColorBannerCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

/**
 * Both click callbacks default to no-ops, so the section still renders when a caller passes
 * neither.
 */
@Composable
fun AiCharacterFeedDieCutColorBannerSection(
    section: AiCharacterFeedCarouselSectionUiModel,
    modifier: Modifier = Modifier,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight is applied after the unweighted button is measured, so the title gets
            // only the leftover width and long titles end in an ellipsis instead of pushing the
            // button off screen.
            TunDBHelvethaicaText(
                text = section.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFF7E7DA),
                textOverflow = TextOverflow.Ellipsis,
            )
            // Copying the label into a local val lets the isNullOrBlank check smart-cast it to
            // non-null for the text below.
            val actionLabel = section.actionLabel
            // The action button is shown only when there is both a label and a link to open
            if (!actionLabel.isNullOrBlank() && section.linkUrl.isNotBlank()) {
                TextButton(
                    onClick = onActionClick,
                ) {
                    TunDBHelvethaicaText(
                        text = actionLabel,
                        fontSize = 20.sp,
                        color = darkColorResource(R.color.colorAccent),
                    )
                }
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Content padding insets the first and last cards by 16dp to line up with the title,
            // while scrolled cards still reach the screen edges.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Character ids act as item keys, so they must be unique within a section; Compose
                // throws on a duplicate key.
                items(section.characters, key = { it.id }) { character ->
                    AiCharacterFeedDieCutColorBannerCard(
                        character = character,
                        onClick = { onCharacterClick(character) },
                    )
                }
            }
        }
    }
}

@Preview(name = "Section - Die cut banner Color")
@Composable
private fun AiCharacterFeedDieCutBannerSectionPreview() {
    // first throws when no carousel section has the DieCutBannerColor layout, and the preview then
    // fails to render.
    val section = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first { it.layout == AiCharacterFeedSectionLayout.DieCutBannerColor }

    AiCharacterFeedDieCutColorBannerSection(section = section)
}
