/*
 * Renders one carousel card for an AI character: a rounded square thumbnail above a column of text
 * rows, where each optional row appears only when its string is non-blank. The public card
 * composable lays out the column and hands the image area to the private thumbnail composable. The
 * thumbnail picks its image in a fixed order: blurred flag first, then a non-blank URL, then a
 * first-letter fallback, with badges layered on top in the same Box. Only the thumbnail is
 * clickable, so taps on the text below it never call onClick.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

/**
 * Character card for the carousel: thumbnail, name, description, creator label,
 * message count and non-blank tags.
 */
@Composable
fun AiCharacterFeedCarouselCharacterCard(
    character: AiCharacterFeedCharacterUiModel,
    onClick: () -> Unit = {},
) {
    // The column width equals the thumbnail's 120dp, so every text row wraps and ellipsizes at the
    // image's width.
    Column(
        modifier = Modifier.width(120.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier comes first in the thumbnail's chain, ahead of size(120.dp) and
        // the clip. Inside this 120dp column, fillMaxWidth and size both resolve to 120dp.
        CharacterThumbnail(
            character = character,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() },
        )
        Spacer(Modifier.height(8.dp))
        // The name row has no blank check and always takes space. An empty name still gives a
        // one-line-high row.
        TunDBHelvethaicaText(
            text = character.displayName,
            fontSize = 16.sp,
            maxLines = 1,
            color = darkColorResource(R.color.colorGray900),
            textOverflow = TextOverflow.Ellipsis,
        )
        // minLines = 2 keeps non-blank descriptions at two lines, so short and long ones take
        // equal height. A blank description drops the block entirely, so card heights can still
        // differ.
        if (character.description.isNotBlank()) {
            TunPaethaiText(
                text = character.description,
                fontSize = 14.sp,
                maxLines = 2,
                minLines = 2,
                color = darkColorResource(R.color.colorGray900),
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
            )
        }
        if (character.creatorLabel.isNotBlank()) {
            // The spacer sits inside the condition, so no stray 2dp gap is left when the creator
            // label is blank.
            Spacer(Modifier.height(2.dp))
            TunDBHelvethaicaText(
                text = character.creatorLabel,
                fontSize = 12.sp,
                maxLines = 1,
                color = darkColorResource(R.color.colorGray600),
                textOverflow = TextOverflow.Ellipsis,
                softWrap = true,
            )
        }
        // Message count row.
        if (character.messageCountLabel.isNotBlank()) {
            Spacer(Modifier.height(2.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The icon tint matches the count text's accent colour, so the two read as one
                // unit.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chat),
                    contentDescription = "",
                    tint = darkColorResource(R.color.colorAccent),
                )
                Spacer(Modifier.size(4.dp))
                TunDBHelvethaicaText(
                    text = character.messageCountLabel,
                    fontSize = 16.sp,
                    maxLines = 1,
                    color = darkColorResource(R.color.colorAccent),
                    textOverflow = TextOverflow.Ellipsis,
                    softWrap = true,
                )
            }
        }
        // Blank tags are dropped before they reach the tags row. For example, ["", "Drama", " "]
        // becomes ["Drama"]. If every tag is blank, both the row and its 8dp spacer are left out.
        val compactTags = character.tags.filter { it.isNotBlank() }
        if (compactTags.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            AiCharacterFeedDieCutBannerTagsRow(tags = compactTags, isForceDarkTheme = false)
        }
    }
}

@Composable
private fun CharacterThumbnail(
    character: AiCharacterFeedCharacterUiModel,
    modifier: Modifier = Modifier,
) {
    // The clip comes after size, so the rounded 16dp corners cut every child drawn in this Box,
    // badges included.
    Box(
        modifier = modifier
            .size(120.dp)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The URL is read into a local once, so the blank check and the image request use the same
        // value.
        val imageUrl = character.imageUrl
        // This branch is checked first, so a blurred character shows the placeholder even when it
        // has a valid URL.
        if (character.isImageBlurred) {
            // Blurred images show a local placeholder instead of the remote image.
            AsyncImage(
                model = R.drawable.default_thumbnail,
                contentDescription = null,
                modifier = Modifier.size(120.dp),
                contentScale = ContentScale.Crop,
            )
        } else if (!imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.size(120.dp),
                contentScale = ContentScale.Crop,
            )
        } else {
            // No image: show the first letter of the name on a plain background.
            Surface(
                modifier = Modifier.matchParentSize(),
                color = darkColorResource(R.color.colorGray200),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // firstOrNull returns null for an empty name, and the elvis then gives an
                    // empty string, so the grey square shows no letter.
                    TunDBHelvethaicaText(
                        text = character.displayName.firstOrNull()?.toString() ?: "",
                        fontSize = 32.sp,
                        color = darkColorResource(R.color.colorGray600),
                    )
                }
            }
        }
        // The badge is composed in every case and given both flags. It sits at the top-start
        // corner as a 16dp square inset by 4dp.
        AiCharacterFeedCharacterBadge(
            isOfficial = character.isOfficial,
            isOriginal = character.isOriginal,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(4.dp)
                .size(16.dp),
        )
        // This badge is declared after the image, so it draws on top at the bottom-end corner, and
        // only for AI-generated images.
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

@Composable
@Preview(name = "Character card")
private fun AiCharacterFeedCharacterCardPreview() {
    // first() throws NoSuchElementException if the preview data has no carousel section, or if
    // that section has no characters.
    val discover = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first()
    AiCharacterFeedCarouselCharacterCard(character = discover.characters.first())
}
