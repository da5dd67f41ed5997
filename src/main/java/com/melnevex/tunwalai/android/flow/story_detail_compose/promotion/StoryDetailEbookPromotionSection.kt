package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Every callback is an empty lambda. The preview shows layout only, so buy, view-all, read,
 * subscription and subscribe actions do nothing here.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailEbookPromotionSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailEbookPromotionSection(
            model = StoryDetailPreviewData.ebookPromotionUiModel(),
            onBuyClick = { _, _ -> },
            onViewAllClick = {},
            onItemReadClick = {},
            onViewSubscriptionClick = {},
            onSubscribeClick = {},
        )
    }
}
