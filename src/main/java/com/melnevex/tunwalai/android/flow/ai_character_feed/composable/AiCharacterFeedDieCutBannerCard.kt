/*
 * Draws one fixed-size die-cut banner card, 160dp wide with a 240dp artwork area, from an
 * AiCharacterFeedCharacterUiModel. The artwork box layers its children in declaration order: the
 * image, then a bottom gradient, then the badges, then the name and creator text. Tags go in a
 * separate row below the artwork, and that row, with its spacer, appears only if some tag is
 * non-blank.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel

/**
 * Card of the die-cut banner row: the character's cut-out artwork on a dark rounded card, with
 * the name and creator over a bottom gradient and the non-blank tags below. Blurred images stay
 * blurred, and AI-generated artwork carries the AI image badge. The whole card is one click
 * target.
 */
@Composable
fun AiCharacterFeedDieCutBannerCard(
    character: AiCharacterFeedCharacterUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // One shape is shared by clip and background, so the dark fill and the cropped image have
    // matching 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    // The click modifier sits on the outer column, so taps on the tag row below the artwork also
    // fire onClick.
    Column(
        modifier = modifier
            .width(160.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A semi-transparent black fill shows through while the image loads or if it fails to
        // load.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .clip(shape)
                .background(Color.Black.copy(alpha = 0.3f), shape),
        ) {
            // Crop fills the box whatever the image's aspect ratio. Blur is added only for blurred
            // images, and the empty Modifier leaves other images sharp.
            AsyncImage(
                model = character.imageUrl,
                contentDescription = character.displayName,
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (character.isImageBlurred) Modifier.blur(16.dp) else Modifier),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image, so this 96dp band fades the artwork from clear to near-opaque
            // dark and keeps the white text readable.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(96.dp)
                    .align(Alignment.BottomStart)
                    .background(
                        Brush.verticalGradient(listOf(Color.Transparent, Color(0xE6121212))),
                    ),
            )
            // The badge component is handed both flags and placed in the top-start corner.
            AiCharacterFeedCharacterBadge(
                isOfficial = character.isOfficial,
                isOriginal = character.isOriginal,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp),
            )
            // The AI badge takes the opposite top corner, so it cannot overlap the official or
            // original badge.
            if (character.isImageAiGenerated) {
                AiCharacterFeedAiImageBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
            ) {
                // The name is kept to one line with an ellipsis, so the text block cannot grow up
                // past the gradient.
                TunDBHelvethaicaText(
                    text = character.displayName,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    maxLines = 1,
                    textOverflow = TextOverflow.Ellipsis,
                )
                // A blank creator label is left out entirely rather than leaving an empty line.
                if (character.creatorLabel.isNotBlank()) {
                    TunDBHelvethaicaText(
                        text = character.creatorLabel,
                        fontSize = 14.sp,
                        color = Color.White.copy(alpha = 0.7f),
                        maxLines = 1,
                        textOverflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        // Blank tags are dropped first, so a list holding only blank strings produces no spacer
        // and no row.
        val tags = character.tags.filter { it.isNotBlank() }
        if (tags.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            // At most two tags are shown, and the row always uses the dark theme to match the
            // card.
            AiCharacterFeedDieCutBannerTagsRow(
                tags = tags,
                maxVisibleCount = 2,
                isForceDarkTheme = true,
            )
        }
    }
}
