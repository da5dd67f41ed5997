/*
 * Wraps the collapsed-toolbar preview in a Surface coloured ScreenBackgroundColor, so the toolbar
 * is seen against the screen's own backdrop.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun AiCharacterDetailToolbarCollapsedSurface() {
    Surface(color = ScreenBackgroundColor) {
        AiCharacterDetailToolbarCollapsed()
    }
}
