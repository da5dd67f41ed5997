/*
 * Preview content that renders the search result list with the sample results, padded 16dp, and
 * its footer in the load-more error state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchLoadMoreState

@Composable
internal fun AiCharacterSearchResultListLoadMoreErrorPreviewContent() {
    // The Error state's message is the text shown above the retry action.
    AiCharacterSearchResultList(
        items = previewSearchResults,
        loadMoreState = AiCharacterSearchLoadMoreState.Error("ไม่สามารถโหลดข้อมูลเพิ่มเติมได้"),
        modifier = Modifier.padding(16.dp)
    )
}
