/*
 * Renders a fixed-size, round-cornered character card for the AI character feed, with full-bleed
 * artwork and text stacked over it. The outer Box layers its children in order: first the artwork
 * from LongCharacterArtwork, then a bottom gradient holding the name, description, creator,
 * message count and tags, and last the corner badges. Each optional text row is composed only when
 * its label is not blank. A night-mode preview takes its sample character from the shared preview
 * data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

/**
 * Scaled to 90% of 222 dp, so the card is 199.8 dp wide; the height below works the same way (395
 * × 0.9 = 355.5 dp).
 */
internal val LONG_CHARACTER_CARD_WIDTH = 222.dp * 0.9f
internal val LONG_CHARACTER_CARD_HEIGHT = 395.dp * 0.9f

@Composable
internal fun AiCharacterFeedLongCharacterCard(
    character: AiCharacterFeedCharacterUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The clip comes before clickable, so the click indication is drawn inside the 8 dp rounded
    // corners rather than over the square bounds.
    Box(
        modifier =
            modifier
                .width(LONG_CHARACTER_CARD_WIDTH)
                .height(LONG_CHARACTER_CARD_HEIGHT)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
    ) {
        // This is the first child of the Box, so it is drawn underneath the gradient and the
        // badges that follow.
        LongCharacterArtwork(character)

        // The overlay is only as tall as its content and sits at the bottom, so the artwork stays
        // uncovered above it.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            colorStops =
                                *arrayOf(
                                    0.0f to Color(0x121212),
                                    0.5f to Color(0xE6121212),
                                    1.0f to Color(0xFF121212),
                                ),
                        ),
                    ),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 48.dp, end = 12.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    TunDBHelvethaicaText(
                        text = character.displayName,
                        fontSize = 20.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        textOverflow = TextOverflow.Ellipsis,
                    )
                    // A blank description drops the whole text; when it is present, minLines = 2
                    // and maxLines = 2 make it always take exactly two lines of height, even when
                    // the text is short.
                    if (character.description.isNotBlank()) {
                        com.melnevex.tunwalai.android.compose.text.TunPaethaiText(
                            text = character.description,
                            fontSize = 16.sp,
                            color = darkColorResource(R.color.colorGray900),
                            maxLines = 2,
                            minLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                        )
                    }
                }

                // Blank labels here and in the message-count row are skipped completely, so the
                // rows below move up rather than leaving gaps.
                if (character.creatorLabel.isNotBlank()) {
                    TunDBHelvethaicaText(
                        text = character.creatorLabel,
                        fontSize = 16.sp,
                        color = darkColorResource(R.color.colorGray600),
                        maxLines = 1,
                        textOverflow = TextOverflow.Ellipsis,
                    )
                }

                if (character.messageCountLabel.isNotBlank()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(com.melnevex.tunwalai.android.R.drawable.tunwalai2_ic_chat),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = darkColorResource(R.color.colorTunwalai700),
                        )
                        TunDBHelvethaicaText(
                            text = character.messageCountLabel,
                            fontSize = 16.sp,
                            color = darkColorResource(R.color.colorTunwalai700),
                            maxLines = 1,
                            textOverflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // Blank tags are removed before the row is built; for example, ["", "Romance", "
                // "] becomes ["Romance"], and a list made only of blanks goes to the else branch.
                val filteredTags = character.tags.filter { it.isNotBlank() }
                if (filteredTags.isNotEmpty()) {
                    AiCharacterFeedDieCutBannerTagsRow(
                        tags = filteredTags,
                        maxVisibleCount = 4,
                    )
                } else {
                    // Reserves 24 dp where the tags row would be, so the overlay keeps some bottom
                    // space when there are no non-blank tags.
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
        // The badge is always composed and receives both flags as they are. It sits 4 dp inside
        // the top-left corner and is sized to 16 dp.
        AiCharacterFeedCharacterBadge(
            isOfficial = character.isOfficial,
            isOriginal = character.isOriginal,
            modifier =
                Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
                    .size(16.dp),
        )
        // The AI-image badge appears only when the flag is set, and it is pinned to the top-right
        // corner opposite the other badge.
        if (character.isImageAiGenerated) {
            AiCharacterFeedAiImageBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Picks exactly one of three fills over a dark 0xFF121212 base: a local drawable when the image is
 * blurred, the remote image when a URL is present, or a letter placeholder otherwise.
 */
@Composable
private fun LongCharacterArtwork(
    character: AiCharacterFeedCharacterUiModel,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color(0xFF121212)),
    ) {
        val imageUrl = character.imageUrl
        // The blur flag is checked first, so a character with a valid imageUrl still shows the
        // local drawable while isImageBlurred is true.
        if (character.isImageBlurred) {
            AsyncImage(
                model = com.melnevex.tunwalai.android.R.drawable.tunwalai2_char_type_unlock,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else if (imageUrl.isNullOrBlank().not()) {
            // Only reached when the URL is neither null, empty nor whitespace, because all three
            // make isNullOrBlank() true. Crop fills the card and trims whatever overflows the
            // aspect ratio.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // No image: show the first letter of the name as a placeholder
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = darkColorResource(R.color.colorGray200),
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // take(1) returns at most one character, so an empty displayName leaves the
                    // placeholder with empty text instead of throwing.
                    TunDBHelvethaicaText(
                        text = character.displayName.take(1),
                        fontSize = 40.sp,
                        color = darkColorResource(R.color.colorGray600),
                    )
                }
            }
        }
    }
}

@Preview(name = "Long Character Card - Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterFeedLongCharacterCardPreview() {
    // first { } throws if the preview data has no carousel section with the LongCharacterCard
    // layout, and characters.first() throws if that section has no characters.
    val section =
        AiCharacterFeedPreviewData.successState.items
            .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
            .first { it.layout == AiCharacterFeedSectionLayout.LongCharacterCard }
    AiCharacterFeedLongCharacterCard(character = section.characters.first())
}
