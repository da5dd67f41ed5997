package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Comic section with relatedStoryCharactersByEbookId left at its default, the baseline for the comic characters
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewComic() {
    PreviewComposeColumn {
        AiCharacterRelatedContentSection(
            uiModel = previewComicRelatedContentSectionUiModel(),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
