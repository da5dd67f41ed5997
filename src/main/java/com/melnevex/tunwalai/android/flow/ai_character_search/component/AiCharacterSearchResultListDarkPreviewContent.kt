/*
 * Gives the search result list preview a dark backdrop by reusing the stored previewContent lambda
 * instead of building its own list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Draws ComposableSingletonsAiCharacterSearchResultList.previewContent on a fixed 0xFF121212 dark
 * background.
 */
@Composable
internal fun AiCharacterSearchResultListDarkPreviewContent() {
    Surface(
        color = Color(0xFF121212),
        content = ComposableSingletonsAiCharacterSearchResultList.previewContent
    )
}
