/*
 * Renders the story detail screen's tip-ranking users as a full-width vertical list. Each user
 * goes to a row composable together with a click callback bound to that user. A preview with one
 * sample entry is included.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Users are not sorted here, so the caller's list order decides which five appear. An empty list
 * renders an empty column.
 */
@Composable
fun StoryDetailTipTopUsers(
    users: List<StoryDetailTipUserUiModel>,
    onUserClick: (StoryDetailTipUserUiModel) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first five ranked users are listed.
        users.take(5)
            .forEach { user ->
                StoryDetailTipTopUserRow(
                    user,
                    { onUserClick(user) },
                )
            }
    }
}

@Preview
@Composable
private fun StoryDetailTipTopUsersPreview() = StoryDetailPreviewFrame {
    // The sample has a null avatar and no items, so its moreItemsText is null (0 - 2 = -2, which
    // is not positive).
    StoryDetailTipTopUsers(
        users = listOf(
            StoryDetailTipUserUiModel(
                rank = 1,
                displayName = "Sample Reader",
                avatarUrl = null,
                coinAmountText = "100",
                isCurrentUser = false,
                items = emptyList(),
            ),
        ),
        onUserClick = {},
    )
}
