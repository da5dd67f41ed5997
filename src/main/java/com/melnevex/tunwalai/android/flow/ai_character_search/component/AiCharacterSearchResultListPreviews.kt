/*
 * A single preview renders AiCharacterSearchResultList from the shared previewSearchResults with
 * load-more in the Idle state, inside the app theme.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchLoadMoreState

@Preview
@Composable
private fun AiCharacterSearchResultListContentPreview() {
    BabyFishTunwalaiAndroidTheme {
        // Unlike the card previews, no dark Surface wraps the list.
        AiCharacterSearchResultList(
            results = previewSearchResults,
            loadMoreState = AiCharacterSearchLoadMoreState.Idle,
            modifier = Modifier.padding(16.dp),
        )
    }
}
