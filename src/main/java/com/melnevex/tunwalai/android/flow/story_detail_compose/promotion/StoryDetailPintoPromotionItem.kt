package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Default item from the preview data. Story clicks are ignored in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailPintoPromotionItemPreview() {
    StoryDetailPreviewFrame {
        StoryDetailPintoPromotionItem(
            model = StoryDetailPreviewData.pintoPromotionItemUiModel(),
            onStoryClick = {},
        )
    }
}

/**
 * Passing true is the only difference from the default preview and gives the completed variant
 * this function is named for.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailPintoPromotionItemCompletedPreview() {
    StoryDetailPreviewFrame {
        StoryDetailPintoPromotionItem(
            model = StoryDetailPreviewData.pintoPromotionItemUiModel(true),
            onStoryClick = {},
        )
    }
}
