/*
 * Renders the top tipping users as a full-width, top-aligned column with one
 * ComicDetailTipTopUserRow per user; the preview feeds it the preview data's top users inside
 * ComicDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailTipTopUsers(
    users: List<ComicDetailTipUserUiModel>,
    onClick: (ComicDetailTipUserUiModel) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first five users are drawn, in list order, and any further entries are ignored.
        // An empty list gives an empty column. Each row's click is wrapped so that the callback
        // receives that row's user.
        users.take(5).forEach { user ->
            ComicDetailTipTopUserRow(
                uiModel = user,
                onClick = { onClick(user) },
            )
        }
    }
}

@Composable
private fun ComicDetailTipTopUsersPreview() {
    ComicDetailPreviewFrame {
        ComicDetailTipTopUsers(
            users = ComicDetailPreviewData.tipUiModel().topUsers,
            onClick = {},
        )
    }
}
