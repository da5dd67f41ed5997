package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Private, design-time preview only. Both arguments of onBuyClick are ignored because a preview
 * takes no real purchase action.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailChapterPromotionSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailChapterPromotionSection(
            model = StoryDetailPreviewData.chapterPromotionUiModel(),
            onBuyClick = { _, _ -> },
        )
    }
}

/**
 * Same section with the Free promotion type, so the paid and free variants can be compared side by
 * side.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailChapterPromotionSectionFreePreview() {
    StoryDetailPreviewFrame {
        StoryDetailChapterPromotionSection(
            model = StoryDetailPreviewData.chapterPromotionUiModel(StoryDetailChapterPromotionType.Free),
            onBuyClick = { _, _ -> },
        )
    }
}
