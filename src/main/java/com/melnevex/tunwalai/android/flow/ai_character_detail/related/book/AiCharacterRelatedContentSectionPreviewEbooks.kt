package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
private fun AiCharacterRelatedContentSectionPreviewEbooks() {
    PreviewComposeColumn {
        // Both list modes stacked 16.dp apart, so showFullList = true and false can be compared in
        // one render.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            AiCharacterRelatedContentSection(
                data = previewEbookRelatedContentSectionUiModel(showFullList = true),
                modifier = Modifier.fillMaxWidth(),
            )
            // Only showFullList differs from the section above; the data builder and modifier
            // match.
            AiCharacterRelatedContentSection(
                data = previewEbookRelatedContentSectionUiModel(showFullList = false),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
