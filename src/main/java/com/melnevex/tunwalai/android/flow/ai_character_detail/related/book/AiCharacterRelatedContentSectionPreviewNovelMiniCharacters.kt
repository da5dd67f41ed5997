/*
 * Previews the novel related-content section with loaded mini character items under "novel-1", the
 * loaded counterpart to the novel characters preview that sets isLoading = true for that key.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewNovelMiniCharacters() {
    PreviewComposeColumn {
        // Only the characters map differs from the plain novel preview.
        AiCharacterRelatedContentSection(
            uiModel = previewNovelRelatedContentSectionUiModel(),
            relatedStoryCharactersByEbookId = mapOf(
                "novel-1" to AiCharacterRelatedStoryCharactersUiModel(
                    items = previewRelatedStoryCharacterMiniItems(),
                ),
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
