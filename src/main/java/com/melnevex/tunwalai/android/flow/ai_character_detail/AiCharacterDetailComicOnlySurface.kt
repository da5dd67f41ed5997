/*
 * Shows the comic-only character detail screen as a full-device preview inside a surface.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Screen — Comic Only", showBackground = true, backgroundColor = 0xFF000000, showSystemUi = true)
@Composable
private fun AiCharacterDetailComicOnlyScreenPreview() {
    // The surface supplies the background behind the shared screen content.
    Surface(color = ScreenBackgroundColor, content = aiCharacterDetailComicOnlyScreenContent)
}
