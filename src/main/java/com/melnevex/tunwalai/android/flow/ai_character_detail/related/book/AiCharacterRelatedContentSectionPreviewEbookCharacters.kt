package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Uses the full-list ebook data; characters are supplied only under "ebook-1", the single key in
 * this map.
 */
@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewEbookCharacters() {
    PreviewComposeColumn {
        AiCharacterRelatedContentSection(
            data = previewEbookRelatedContentSectionUiModel(showFullList = true),
            charactersByBookId = mapOf(
                "ebook-1" to AiCharacterRelatedStoryCharactersUiModel(
                    characters = previewRelatedStoryCharacterMiniItems(),
                ),
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
