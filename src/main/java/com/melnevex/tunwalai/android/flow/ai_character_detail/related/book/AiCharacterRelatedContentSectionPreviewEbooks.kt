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
        // The discounted and full-price lists stacked 16.dp apart, so isDiscounted = true and false
        // can be compared in one render.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            AiCharacterRelatedContentSection(
                uiModel = previewEbookRelatedContentSectionUiModel(isDiscounted = true),
                modifier = Modifier.fillMaxWidth(),
            )
            // Only isDiscounted differs from the section above; the data builder and modifier
            // match.
            AiCharacterRelatedContentSection(
                uiModel = previewEbookRelatedContentSectionUiModel(isDiscounted = false),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
