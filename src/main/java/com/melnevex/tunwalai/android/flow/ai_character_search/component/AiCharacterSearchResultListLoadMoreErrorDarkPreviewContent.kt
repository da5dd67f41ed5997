package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun AiCharacterSearchResultListLoadMoreErrorDarkPreviewContent() {
    // Same dark 0xFF121212 backdrop, wrapping loadMoreErrorPreviewContent and so the load-more
    // error list.
    Surface(
        color = Color(0xFF121212),
        content = ComposableSingletonsAiCharacterSearchResultList.loadMoreErrorPreviewContent
    )
}
