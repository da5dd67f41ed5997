/*
 * Previews the comic related-content section with loaded mini character items supplied under the
 * "comic-1" key, set against the comic preview that leaves the characters map at its default.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewComicCharacters() {
    PreviewComposeColumn {
        // Only the characters map differs from the plain comic preview.
        AiCharacterRelatedContentSection(
            uiModel = previewComicRelatedContentSectionUiModel(),
            relatedStoryCharactersByEbookId = mapOf(
                "comic-1" to AiCharacterRelatedStoryCharactersUiModel(
                    items = previewRelatedStoryCharacterMiniItems(),
                ),
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
