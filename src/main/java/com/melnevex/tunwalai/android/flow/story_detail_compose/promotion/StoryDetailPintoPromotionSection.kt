package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Fixed sample state of one item, three star tickets and a member user. Other ticket counts and
 * non-member users are not shown by this preview.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailPintoPromotionSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailPintoPromotionSection(
            items = listOf(StoryDetailPreviewData.pintoPromotionItemUiModel()),
            remainingStarTicket = 3,
            isMemberUser = true,
            onStoryClick = {},
            onGetStarTicketClick = {},
            onViewAllClick = {},
        )
    }
}
