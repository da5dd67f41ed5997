/*
 * Four design-time previews render AiCharacterSearchResultCard with different flag combinations
 * passed to previewSearchCharacter. The combinations cover recommended, plain, first AI match and
 * first recommended. Each preview wraps the card in BabyFishTunwalaiAndroidTheme and a dark
 * Surface, and adds 16dp padding, so the variants can be compared side by side.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun AiCharacterSearchResultCardRecommendedPreview() {
    BabyFishTunwalaiAndroidTheme {
        // The Surface color is set explicitly, so every card variant shows against the same
        // near-black backdrop rather than the theme's background.
        Surface(color = Color(0xFF121212)) {
            AiCharacterSearchResultCard(
                character = previewSearchCharacter(
                    isRecommended = true,
                ),
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}

@Preview
@Composable
private fun AiCharacterSearchResultCardPreview() {
    BabyFishTunwalaiAndroidTheme {
        Surface(color = Color(0xFF121212)) {
            AiCharacterSearchResultCard(
                character = previewSearchCharacter(),
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}

@Preview
@Composable
private fun AiCharacterSearchResultCardAiMatchFirstPreview() {
    BabyFishTunwalaiAndroidTheme {
        Surface(color = Color(0xFF121212)) {
            AiCharacterSearchResultCard(
                character = previewSearchCharacter(
                    isFirst = true,
                    isAiCharacter = true,
                ),
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}

@Preview
@Composable
private fun AiCharacterSearchResultCardHumanRecommendedPreview() {
    BabyFishTunwalaiAndroidTheme {
        Surface(color = Color(0xFF121212)) {
            AiCharacterSearchResultCard(
                character = previewSearchCharacter(
                    isRecommended = true,
                    isFirst = true,
                ),
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}
