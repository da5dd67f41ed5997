package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchLoadMoreState

@Composable
internal fun AiCharacterSearchResultListPreviewContent() {
    // Feeds previewSearchResults with loadMoreState Idle, so the list shows its cards with an
    // empty footer.
    AiCharacterSearchResultList(
        items = previewSearchResults,
        loadMoreState = AiCharacterSearchLoadMoreState.Idle,
        modifier = Modifier.padding(16.dp)
    )
}
