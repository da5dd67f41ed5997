/*
 * Renders a fixed-width feed card that pairs an AI character's artwork with an optional story
 * overlay, then lists the character's name, description, creator, message count and tags beneath
 * it. The public card stacks three layers inside a 187dp square box: the artwork, a bottom
 * gradient, and a row holding the story text and thumbnail. CharacterArtwork picks the image
 * source and places the badges, and StoryThumbnail draws the small story image. The description,
 * creator, message-count, story and tag sections are each dropped when their data is blank, so the
 * card's height changes with the data. A preview takes its sample character from the shared
 * preview data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.background
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.border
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

/**
 * The whole column is clickable, so a tap on the artwork, the text or the tags runs onClick; the
 * default is a no-op.
 */
@Composable
fun AiCharacterFeedCharacterStoryCard(
    character: AiCharacterFeedCharacterUiModel,
    onClick: () -> Unit = {},
) {
    // Passed to CharacterArtwork so that the artwork is clipped with 8dp rounded corners.
    val imageShape = RoundedCornerShape(8.dp)
    // Fades the same dark color from fully transparent at the top to fully opaque at the bottom,
    // so the white story text stays readable over any image.
    val overlayGradient =
        Brush.verticalGradient(
            colors = listOf(Color(0xFF121212).copy(alpha = 0f), Color(0xFF121212).copy(alpha = 1f))
        )
    Column(
        modifier = Modifier
            .width(187.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Children of this Box draw in declaration order: the artwork first, then the gradient
        // over it, then the story row.
        Box(
            modifier = Modifier
                .size(187.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            CharacterArtwork(character = character, shape = imageShape)
            // The gradient covers only the bottom 72dp of the square, which is where the story row
            // is aligned.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .align(Alignment.BottomStart)
                    .background(overlayGradient)
            )
            // zIndex(1f) keeps this row above the artwork and the gradient; padding 8dp insets the
            // text from the square's edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .zIndex(1f)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text column all the width the thumbnail does not use, so
                // long titles ellipsize instead of pushing the thumbnail out.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The "on story" label and the title below share the same blank check, so they
                    // always appear together or not at all.
                    if (character.storyTitle.isNotBlank()) {
                        TunDBHelvethaicaText(
                            text = stringResource(id = R.string.ai_character_tab_on_story),
                            color = Color.White,
                            style = TextStyle(lineHeight = 12.sp),
                            maxLines = 1,
                            textOverflow = TextOverflow.Ellipsis,
                        )
                    }
                    if (character.storyTitle.isNotBlank()) {
                        TunDBHelvethaicaText(
                            text = character.storyTitle,
                            color = Color.White,
                            style = TextStyle(lineHeight = 16.sp),
                            maxLines = 2,
                            textOverflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                // The thumbnail needs both a non-blank title and a non-blank image URL; a title
                // with a null or blank URL shows text only, at full row width.
                if (character.storyTitle.isNotBlank() && character.storyImageUrl.isNullOrBlank().not()) {
                    StoryThumbnail(
                        storyTitle = character.storyTitle,
                        storyImageUrl = character.storyImageUrl,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The display name is always shown, even when empty, and is cut to one line.
        TunDBHelvethaicaText(
            text = character.displayName,
            color = darkColorResource(R.color.colorGray900),
            style = TextStyle(lineHeight = 20.sp),
            maxLines = 1,
            textOverflow = TextOverflow.Ellipsis,
        )
        if (character.description.isNotBlank()) {
            TunPaethaiText(
                text = character.description,
                color = darkColorResource(R.color.colorGray900),
                style = TextStyle(lineHeight = 16.sp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (character.creatorLabel.isNotBlank()) {
            TunDBHelvethaicaText(
                text = character.creatorLabel,
                color = darkColorResource(R.color.colorGray600),
                style = TextStyle(lineHeight = 16.sp),
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
            )
        }
        // The 2dp spacer sits inside the check, so no gap is left when the message count label is
        // blank.
        if (character.messageCountLabel.isNotBlank()) {
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_bubble),
                    contentDescription = "",
                    tint = darkColorResource(R.color.colorAccent),
                )
                Spacer(modifier = Modifier.size(4.dp))
                TunDBHelvethaicaText(
                    text = character.messageCountLabel,
                    color = darkColorResource(R.color.colorAccent),
                    style = TextStyle(lineHeight = 16.sp),
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // Blank entries are removed before the emptiness check, so a list such as ["", " "] adds
        // neither the 8dp spacer nor the tag row.
        val tags = character.tags.filter { it.isNotBlank() }
        if (tags.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            AiCharacterFeedDieCutBannerTagsRow(tags = tags)
        }
    }
}

/**
 * Draws the character image inside the clipped box with a fixed precedence, then overlays the
 * badges in the top corners.
 */
@Composable
private fun CharacterArtwork(
    character: AiCharacterFeedCharacterUiModel,
    shape: RoundedCornerShape,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(shape),
        contentAlignment = Alignment.TopStart,
    ) {
        val imageUrl = character.imageUrl
        // The branches are checked in order, so the blur flag wins over a valid URL:
        // isImageBlurred = true with a URL still shows ic_default_book.
        when {
            character.isImageBlurred -> {
                AsyncImage(
                    model = R.drawable.ic_default_book,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // A null or blank URL falls through to the initial-letter fallback.
            !imageUrl.isNullOrBlank() -> {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            else -> {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = darkColorResource(R.color.colorGray200),
                ) {
                    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                        // take(1) yields the name's first character, or an empty string when the
                        // name is empty, which leaves the gray surface blank.
                        TunDBHelvethaicaText(
                            text = character.displayName.take(1),
                            color = darkColorResource(R.color.colorGray600),
                            style = TextStyle(lineHeight = 32.sp),
                        )
                    }
                }
            }
        }
        // The badge is always composed at top-start with a 4dp inset and a 16dp size; it receives
        // both flags and decides its own content from them.
        AiCharacterFeedCharacterBadge(
            isOfficial = character.isOfficial,
            isOriginal = character.isOriginal,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(4.dp)
                .size(16.dp),
        )
        // The AI-image badge goes in the opposite top corner, so it does not overlap the top-start
        // badge; 14.sp is passed as the second positional argument.
        if (character.isImageAiGenerated) {
            AiCharacterFeedAiImageBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp),
                14.sp,
            )
        }
    }
}

/**
 * A 56dp square with a 4dp rounded border that shows the story image, or the first letter of the
 * title on gray when the URL is null or blank.
 */
@Composable
private fun StoryThumbnail(
    storyTitle: String,
    storyImageUrl: String?,
) {
    // The border is applied before the clip, so it is drawn around the full bounds while the clip
    // trims only the content inside.
    Box(
        modifier = Modifier
            .size(56.dp)
            .border(1.dp, darkColorResource(R.color.colorGray400), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        if (!storyImageUrl.isNullOrBlank()) {
            AsyncImage(
                model = storyImageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(darkColorResource(R.color.colorGray200)),
                contentAlignment = Alignment.Center,
            ) {
                TunDBHelvethaicaText(
                    text = storyTitle.take(1),
                    color = darkColorResource(R.color.colorGray600),
                    style = TextStyle(lineHeight = 20.sp),
                )
            }
        }
    }
}

/**
 * Takes the first CharacterStory carousel section in the preview state and uses its first
 * character; first() throws if no such section exists or if its character list is empty.
 */
@Preview(name = "Character + Story card")
@Composable
private fun AiCharacterFeedCharacterStoryCardPreview() {
    AiCharacterFeedCharacterStoryCard(
        character = AiCharacterFeedPreviewData.successState.items
            .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
            .first { it.layout == AiCharacterFeedSectionLayout.CharacterStory }
            .characters
            .first(),
    )
}
