package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Comic section with charactersByBookId left at its default, the baseline for the comic characters
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewComic() {
    PreviewComposeColumn {
        AiCharacterRelatedContentSection(
            data = previewComicRelatedContentSectionUiModel(),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
