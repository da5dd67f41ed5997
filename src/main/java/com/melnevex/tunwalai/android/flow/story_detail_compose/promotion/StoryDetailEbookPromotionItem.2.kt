package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Design-time preview of one item built from shared preview data. The two-argument buy callback
 * does nothing because previews only check layout.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewStoryDetailEbookPromotionItem() {
    StoryDetailPreviewFrame {
        StoryDetailEbookPromotionItem(
            model = StoryDetailPreviewData.ebookPromotionItemUiModel(),
            onBuyClick = { _, _ -> },
        )
    }
}
