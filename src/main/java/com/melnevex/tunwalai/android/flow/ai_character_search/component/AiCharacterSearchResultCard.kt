/*
 * Renders one search result for an AI character as a row: a 90dp thumbnail on the left, and on the
 * right a column with the name, an optional description, an optional creator label and an optional
 * bottom row of tags and a message count. The thumbnail shows a bundled drawable, the remote image
 * or a gray letter placeholder, then overlays the badges on top. No state is held, so every piece
 * is derived again from the passed model on each recomposition. The previews all reuse one sample
 * model and change only the badge flags.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedAiImageBadge
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedCharacterBadge
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedDieCutBannerTagsRow
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchCharacterUiModel

/**
 * The whole row, thumbnail included, is one click target that calls onClick. With the default
 * empty lambda the row still has a clickable modifier but does nothing when tapped.
 */
@Composable
fun AiCharacterSearchResultCard(
    character: AiCharacterSearchCharacterUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        SearchCharacterThumbnail(character = character)

        // The weight makes the text column take only the width left after the 90dp thumbnail and
        // the 12dp gap, so long lines are cut off with ellipses and do not push the row wider.
        Column(modifier = Modifier.weight(1f)) {
            TunDBHelvethaicaText(
                text = character.displayName,
                fontSize = 20.sp,
                color = darkColorResource(colorRes = R.color.colorGray900),
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
            )

            // Empty or whitespace-only descriptions are skipped entirely, so no blank line is kept
            // in their place. The creator label below follows the same rule.
            if (character.description.isNotBlank()) {
                TunPaethaiText(
                    text = character.description,
                    fontSize = 16.sp,
                    color = darkColorResource(colorRes = R.color.colorGray900),
                    maxLines = 1,
                    minLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                )
            }

            if (character.creatorLabel.isNotBlank()) {
                TunDBHelvethaicaText(
                    text = character.creatorLabel,
                    fontSize = 16.sp,
                    color = darkColorResource(colorRes = R.color.colorGray600),
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                )
            }

            // The 8dp spacer sits inside this check, so a card with neither tags nor a count ends
            // right after its text, with no trailing gap.
            if (character.tags.isNotEmpty() || character.messageCountLabel.isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (character.tags.isNotEmpty()) {
                        AiCharacterFeedDieCutBannerTagsRow(
                            tags = character.tags,
                            modifier = Modifier.weight(1f),
                        )
                    } else {
                        // With no tags, this weighted spacer fills the free width so the message
                        // count still lands at the right edge, in line with cards that do have
                        // tags.
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    if (character.messageCountLabel.isNotBlank()) {
                        // The 8dp gap is added only when a count follows, so the tags row never
                        // ends with unused space.
                        Spacer(modifier = Modifier.width(8.dp))

                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The icon is decorative and has no content description, because the
                            // count text next to it carries the information.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_chat_bubble_search),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = darkColorResource(colorRes = R.color.colorAccent)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            TunDBHelvethaicaText(
                                text = character.messageCountLabel,
                                fontSize = 18.sp,
                                color = darkColorResource(colorRes = R.color.colorAccent),
                                maxLines = 1,
                                textOverflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchCharacterThumbnail(
    character: AiCharacterSearchCharacterUiModel,
    modifier: Modifier = Modifier
) {
    // Clipping on the box rounds the corners of whichever child fills it: the loaded image, the
    // drawable or the gray surface.
    Box(
        modifier = modifier
            .size(90.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Order matters here: the blur flag is checked before the URL, so a blurred character
        // never loads its own image. For example, isImageBlurred = true with a valid imageUrl
        // still shows only the bundled drawable.
        if (character.isImageBlurred) {
            AsyncImage(
                model = R.drawable.bg_skyblue_dietcut,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else if (!character.imageUrl.isNullOrBlank()) {
            // Reached only when the image is not blurred and the URL is neither null nor blank. A
            // null, empty or whitespace-only URL falls through to the letter placeholder below.
            AsyncImage(
                model = character.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = darkColorResource(colorRes = R.color.colorGray200)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // take(1) keeps the first character of the name, for example "ช" from the
                    // preview name. An empty name gives an empty string, which leaves a plain gray
                    // box.
                    TunDBHelvethaicaText(
                        text = character.displayName.take(1),
                        fontSize = 32.sp,
                        color = darkColorResource(colorRes = R.color.colorGray600),
                    )
                }
            }
        }

        // The character badge is always composed and receives both flags. Which badge it draws, if
        // any, is decided inside that composable. It is placed after the image so it draws on top,
        // inset 4dp from the top-left corner.
        AiCharacterFeedCharacterBadge(
            isOfficial = character.isOfficial,
            isOriginal = character.isOriginal,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(4.dp)
                .size(16.dp)
        )

        // AI generated: badge เล็ก bottom-right
        if (character.isImageAiGenerated) {
            // The AI badge is composed last so it draws above both the image and the character
            // badge, inset 4dp from the bottom-right corner.
            AiCharacterFeedAiImageBadge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp),
                fontSize = 12.sp
            )
        }
    }
}

// ---- Previews ----

fun previewSearchCharacter(
    isOfficial: Boolean = false,
    isOriginal: Boolean = false,
    isImageAiGenerated: Boolean = false
) = AiCharacterSearchCharacterUiModel(
    id = "1",
    displayName = "ชื่อตัวละคร",
    description = "“ผมยอมตัวเองก็ได้... แลกกับพี่ต้องทำกับข้าวให้ผมทุกเช้า...”",
    imageUrl = null,
    creatorLabel = "ชื่อผู้สร้าง",
    messageCountLabel = "12.4K",
    chatCountLabel = "132.7K",
    isOfficial = isOfficial,
    isOriginal = isOriginal,
    isImageAiGenerated = isImageAiGenerated,
    isImageBlurred = false,
    tags = listOf("NC", "โรแมนติก", "ชายหญิง", "+3")
)

/**
 * The sample model has a null imageUrl and isImageBlurred set to false, so every preview shows the
 * letter placeholder. Its tags and message count are not empty, so the bottom row always appears.
 */
@Preview(name = "Official Badge")
@Composable
private fun AiCharacterSearchResultCardOfficialPreview() {
    MaterialTheme {
        AiCharacterSearchResultCard(character = previewSearchCharacter(isOfficial = true))
    }
}

@Preview(name = "Original Badge")
@Composable
private fun AiCharacterSearchResultCardOriginalPreview() {
    MaterialTheme {
        AiCharacterSearchResultCard(character = previewSearchCharacter(isOriginal = true))
    }
}

@Preview(name = "No Badge")
@Composable
private fun AiCharacterSearchResultCardNoBadgePreview() {
    MaterialTheme {
        AiCharacterSearchResultCard(
            character = previewSearchCharacter(isOfficial = false, isOriginal = false)
        )
    }
}

/**
 * Both flags are set to true here to show which badge the character badge composable chooses when
 * a character is both official and original.
 */
@Preview(name = "Original Priority")
@Composable
private fun AiCharacterSearchResultCardOriginalPriorityPreview() {
    MaterialTheme {
        AiCharacterSearchResultCard(
            character = previewSearchCharacter(isOfficial = true, isOriginal = true)
        )
    }
}
