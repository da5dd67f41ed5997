package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composable

/**
 * darkPreviewContent wraps previewContent in the dark Surface; previewContent is the bare toolbar.
 */
internal object ComposableSingletonsAiCharacterSearchResultToolbar {
    val previewContent: @Composable (() -> Unit) = {
        AiCharacterSearchResultToolbarPreviewContent()
    }
    val darkPreviewContent: @Composable (() -> Unit) = {
        AiCharacterSearchResultToolbarDarkPreviewContent()
    }
}
