/*
 * Renders a fixed-height feed banner with layers stacked in the order they are drawn: an optional
 * cropped background image, then a dark gradient scrim, then a centred column with the title, the
 * subtitle and an optional button. All content comes from the hero model. The button's click goes
 * out through onPrimaryAction, so any navigation is left to the caller. Two previews show the
 * banner with and without the action.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedHeroUiModel

/**
 * Tapping the button only calls onPrimaryAction, and the default callback does nothing. The
 * model's link fields are never read here, so a caller has to route them itself.
 */
@Composable
fun AiCharacterFeedHero(
    hero: AiCharacterFeedHeroUiModel,
    modifier: Modifier = Modifier,
    onPrimaryAction: () -> Unit = {}
) {
    // Clipping to 24dp corners here also trims the image and scrim children, because both match
    // this box's size.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(220.dp)
            .clip(RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // A null, empty or whitespace-only URL skips the image completely, which leaves the scrim
        // over an empty box. contentDescription is null, which marks the image as decorative.
        if (!hero.backgroundImageUrl.isNullOrBlank()) {
            AsyncImage(
                model = hero.backgroundImageUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }

        // This box is declared after the image, so it draws on top of it. The gradient uses 0xCC
        // alpha at the top and bottom and 0x66 in the middle, which darkens the edges more than
        // the centre so the white text stays readable.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xCC000000),
                            Color(0x66000000),
                            Color(0xCC000000)
                        )
                    )
                )
        )

        // The column is centred in the fixed 220dp box and does not scroll. Text taller than that
        // is cut off by the parent's clip.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = hero.title,
                color = Color.White,
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center
            )
            // The 0.9 alpha makes the subtitle slightly dimmer than the full-white title.
            Text(
                text = hero.subtitle,
                color = Color.White.copy(alpha = 0.9f),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )

            // Copying the property to a local lets Kotlin smart-cast it to a non-null String
            // inside the if. A blank label hides the button altogether.
            val actionLabel = hero.primaryActionLabel
            if (!actionLabel.isNullOrBlank()) {
                // The button colours are fixed to a white container with near-black content and do
                // not follow the theme.
                Button(
                    onClick = onPrimaryAction,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color(0xFF111111)
                    )
                ) {
                    Text(
                        text = actionLabel,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

/**
 * Supplies both an action label and an action link, so the button is rendered.
 */
@Preview(name = "AiCharacterFeedHero - With Action")
@Composable
private fun AiCharacterFeedHeroPreview() {
    AiCharacterFeedHero(
        hero = AiCharacterFeedHeroUiModel(
            id = "preview-hero",
            linkUrl = "example://ai-character/preview-hero",
            title = "\u0e2a\u0e33\u0e23\u0e27\u0e08\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23 AI",
            subtitle = "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23\u0e17\u0e35\u0e48\u0e43\u0e0a\u0e48\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e04\u0e38\u0e13",
            backgroundImageUrl = "https://picsum.photos/seed/ai-hero/960",
            primaryActionLabel = "\u0e40\u0e23\u0e34\u0e48\u0e21\u0e2a\u0e33\u0e23\u0e27\u0e08",
            primaryActionLinkUrl = "example://ai-character/preview-hero/action"
        )
    )
}

/**
 * A null label and a null link exercise the branch where the button is left out.
 */
@Preview(name = "AiCharacterFeedHero - Without Action")
@Composable
private fun AiCharacterFeedHeroNoActionPreview() {
    AiCharacterFeedHero(
        hero = AiCharacterFeedHeroUiModel(
            id = "preview-hero-no-action",
            linkUrl = "example://ai-character/preview-hero",
            title = "\u0e22\u0e34\u0e19\u0e14\u0e35\u0e15\u0e49\u0e2d\u0e19\u0e23\u0e31\u0e1a\u0e2a\u0e39\u0e48\u0e42\u0e25\u0e01 AI Character",
            subtitle = "\u0e1e\u0e1a\u0e01\u0e31\u0e1a\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23\u0e2a\u0e38\u0e14\u0e1e\u0e34\u0e40\u0e28\u0e29\u0e17\u0e35\u0e48\u0e23\u0e2d\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e39\u0e48\u0e21\u0e32\u0e01\u0e21\u0e32\u0e22",
            backgroundImageUrl = "https://picsum.photos/seed/ai-hero-2/960",
            primaryActionLabel = null,
            primaryActionLinkUrl = null
        )
    )
}
