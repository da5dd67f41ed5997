package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Novel section with relatedStoryCharactersByEbookId left at its default, the baseline for the novel characters
 * previews.
 */
@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewNovel() {
    PreviewComposeColumn {
        AiCharacterRelatedContentSection(
            uiModel = previewNovelRelatedContentSectionUiModel(),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
