/*
 * Previews the discounted ebook related-content section with loaded mini character items attached,
 * the ebook counterpart of the comic and novel character previews.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Uses the discounted ebook data; characters are supplied only under "ebook-1", the single key in
 * this map.
 */
@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewEbookCharacters() {
    PreviewComposeColumn {
        // Same uiModel call as the discounted half of the ebooks preview, so the characters map is
        // the only change.
        AiCharacterRelatedContentSection(
            uiModel = previewEbookRelatedContentSectionUiModel(isDiscounted = true),
            relatedStoryCharactersByEbookId = mapOf(
                "ebook-1" to AiCharacterRelatedStoryCharactersUiModel(
                    items = previewRelatedStoryCharacterMiniItems(),
                ),
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
