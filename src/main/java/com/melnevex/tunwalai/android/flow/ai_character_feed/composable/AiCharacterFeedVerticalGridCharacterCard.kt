/*
 * Renders one character as a vertical-grid card: a square thumbnail on top, then the name,
 * description, creator label and tags stacked below it. The public composable picks text colours
 * from the isDarkMode flag and passes the character to a private thumbnail composable. That
 * composable chooses between a fixed drawable, the remote image and an initial-letter placeholder,
 * then lays badges over the result. The preview takes the first character of the first
 * vertical-grid carousel section in the preview data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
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
 * The whole card, thumbnail included, is a single clickable area. Its width comes only from the
 * caller's modifier, because the thumbnail fills that width and every text line is capped at a
 * fixed count.
 */
@Composable
fun AiCharacterFeedVerticalGridCharacterCard(
    character: AiCharacterFeedCharacterUiModel,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    isDarkMode: Boolean = true,
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CharacterThumbnail(character = character)
        Spacer(modifier = Modifier.height(8.dp))

        // Both colours are resolved on every composition. With isDarkMode true (the default) the
        // dark variant of each resource is forced; otherwise colorResource follows the current
        // configuration.
        val charGray900 =
            if (isDarkMode) darkColorResource(R.color.colorGray900)
            else colorResource(R.color.colorGray900)
        val charGray600 =
            if (isDarkMode) darkColorResource(R.color.colorGray600)
            else colorResource(R.color.colorGray600)

        TunDBHelvethaicaText(
            text = character.displayName,
            fontSize = 20.sp,
            color = charGray900,
            maxLines = 1,
            textOverflow = TextOverflow.Ellipsis,
        )

        // Setting minLines and maxLines both to 3 keeps the description exactly three lines tall
        // whenever it is shown, so a one-word description takes the same height as a long one. A
        // blank description removes the block entirely.
        if (character.description.isNotBlank()) {
            TunPaethaiText(
                text = character.description,
                fontSize = 16.sp,
                color = charGray900,
                minLines = 3,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                includeFontPadding = false,
            )
        }

        // The spacer sits inside the check so the 2dp gap appears only when there is a label to
        // separate.
        if (character.creatorLabel.isNotBlank()) {
            Spacer(modifier = Modifier.height(2.dp))
            TunDBHelvethaicaText(
                text = character.creatorLabel,
                fontSize = 12.sp,
                color = charGray600,
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
                includeFontPadding = false,
            )
        }

        // isDarkMode is passed on as isForceDarkTheme so the tags use the same theme as the text
        // above them.
        if (character.tags.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            AiCharacterFeedDieCutBannerTagsRow(
                tags = character.tags,
                isForceDarkTheme = isDarkMode,
            )
        }
    }
}

@Composable
private fun CharacterThumbnail(
    character: AiCharacterFeedCharacterUiModel,
    modifier: Modifier = Modifier,
) {
    // aspectRatio(1f) after fillMaxWidth makes the height equal the width, so the 122dp-wide
    // preview card gets a 122dp square. The 8dp clip rounds the image or placeholder, and it also
    // clips the badges drawn inside this box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The blur flag is checked first, so a blurred character never loads its imageUrl even
        // when one is set. A null or blank URL falls through to the placeholder.
        if (character.isImageBlurred) {
            AsyncImage(
                model = R.drawable.img_10rsssss,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else if (!character.imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = character.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Placeholder showing the first letter of the name when there is no image
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.White.copy(alpha = 0.08f),
            ) {
                // take(1) on an empty displayName yields an empty string, in which case only the
                // tinted surface shows.
                Box(contentAlignment = Alignment.Center) {
                    TunDBHelvethaicaText(
                        text = character.displayName.take(1),
                        fontSize = 32.sp,
                        color = Color.White.copy(alpha = 0.8f),
                    )
                }
            }
        }

        // Both flags are handed to the badge, which is always laid out at the top-start corner at
        // 18dp after 6dp of padding.
        AiCharacterFeedCharacterBadge(
            isOfficial = character.isOfficial,
            isOriginal = character.isOriginal,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(6.dp)
                .size(18.dp),
        )
        // The AI-image badge is added at the bottom-end corner only when the image is marked as
        // AI-generated.
        if (character.isImageAiGenerated) {
            AiCharacterFeedAiImageBadge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp),
                fontSize = 12.sp,
            )
        }
    }
}

@Preview(name = "Character card - Vertical grid")
@Composable
private fun AiCharacterFeedVerticalGridCharacterCardPreview() {
    // first with a predicate throws if the preview data has no vertical-grid carousel, and
    // characters.first() throws on an empty list.
    val carousel = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first { it.layout == AiCharacterFeedSectionLayout.VerticalGrid }

    AiCharacterFeedVerticalGridCharacterCard(
        character = carousel.characters.first(),
        modifier = Modifier.width(122.dp),
    )
}
