/*
 * Shows one character as a horizontal feed card: a 90dp rounded thumbnail on the left and a text
 * column on the right, with the whole row acting as one click target. The public card lays out the
 * text, and the private thumbnail picks what to draw for the image and overlays the badges on top.
 * The preview takes its character from the first horizontal-card carousel section in the preview
 * data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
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

@Composable
fun AiCharacterFeedHorizontalCharacterCard(
    character: AiCharacterFeedCharacterUiModel,
    onClick: () -> Unit = {}
) {
    // A tap anywhere on the row, on the thumbnail or the text, calls onClick; with the default
    // empty lambda the card still shows a click effect but does nothing.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        CharacterThumbnail(character = character)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is always shown and cut to one line with an ellipsis, so a long name never
            // pushes the lines below it down.
            TunDBHelvethaicaText(
                text = character.displayName,
                fontSize = 20.sp,
                color = darkColorResource(R.color.colorGray900),
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis
            )

            // A blank description is left out entirely; otherwise minLines and maxLines are both
            // 2, so a one-word description still takes two line heights and a long one is cut
            // after the second line.
            if (character.description.isNotBlank()) {
                TunPaethaiText(
                    text = character.description,
                    fontSize = 16.sp,
                    color = darkColorResource(R.color.colorGray900),
                    minLines = 2,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true
                )
            }

            // The creator line is dropped when blank, so the tags move up under the description.
            if (character.creatorLabel.isNotBlank()) {
                TunDBHelvethaicaText(
                    text = character.creatorLabel,
                    fontSize = 16.sp,
                    color = darkColorResource(R.color.colorGray600),
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis
                )
            }

            // The 8dp gap is added only together with the tags, so a character without tags has no
            // empty space at the bottom.
            if (character.tags.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                AiCharacterFeedDieCutBannerTagsRow(character.tags)
            }
        }
    }
}

@Composable
private fun CharacterThumbnail(
    character: AiCharacterFeedCharacterUiModel,
    modifier: Modifier = Modifier
) {
    // The clip comes after the size, so the image, the placeholder and the fallback tile all get
    // the same 8dp rounded corners; the badges drawn later in this Box sit on top of them.
    Box(
        modifier = modifier
            .size(90.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        val imageUrl = character.imageUrl
        // The branches are checked in order, so a blurred character shows the placeholder even
        // when it has a valid URL, and only a null or blank URL falls through to the
        // initial-letter tile.
        when {
            // Blurred characters show a fixed placeholder instead of their image.
            character.isImageBlurred -> {
                AsyncImage(
                    model = com.melnevex.tunwalai.android.R.drawable.bg_adult_content_placeholder,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            !imageUrl.isNullOrBlank() -> {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            else -> {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = darkColorResource(R.color.colorGray200)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // take(1) returns the first character of the name, and an empty name gives
                        // an empty string, which leaves a plain grey tile.
                        TunDBHelvethaicaText(
                            text = character.displayName.take(1),
                            fontSize = 32.sp,
                            color = darkColorResource(R.color.colorGray600)
                        )
                    }
                }
            }
        }

        // The badge is always placed in the top-left corner at 16dp; this card only passes it the
        // two flags.
        AiCharacterFeedCharacterBadge(
            isOfficial = character.isOfficial,
            isOriginal = character.isOriginal,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(4.dp)
                .size(16.dp)
        )

        // The AI image badge is drawn in the bottom-right corner, and only when the flag is set.
        if (character.isImageAiGenerated) {
            AiCharacterFeedAiImageBadge(
                modifier = Modifier
                    .align(
                        Alignment.BottomEnd
                    )
                    .padding(
                        4.dp
                    ),
                fontSize = 12.sp
            )
        }
    }
}

@Preview(name = "Character card - Horizontal")
@Composable
private fun AiCharacterFeedHorizontalCharacterCardPreview() {
    // Both first calls throw NoSuchElementException if the preview data has no horizontal-card
    // section or that section has no characters.
    val model = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first { it.layout == AiCharacterFeedSectionLayout.HorizontalCard }

    AiCharacterFeedHorizontalCharacterCard(character = model.characters.first())
}
