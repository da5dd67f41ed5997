/*
 * Previews the novel section while the characters under "novel-1" are still loading, with
 * isLoading = true and no items given.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewNovelCharacters() {
    PreviewComposeColumn {
        // The mini characters preview uses the same key with items in place of the loading flag.
        AiCharacterRelatedContentSection(
            uiModel = previewNovelRelatedContentSectionUiModel(),
            relatedStoryCharactersByEbookId = mapOf(
                "novel-1" to AiCharacterRelatedStoryCharactersUiModel(isLoading = true),
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
