package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun AiCharacterSearchResultToolbarDarkPreviewContent() {
    // Places the toolbar column from previewContent on the dark 0xFF121212 background.
    Surface(
        color = Color(0xFF121212),
        content = ComposableSingletonsAiCharacterSearchResultToolbar.previewContent
    )
}
