/*
 * Shows the screen model's top tip chapters as a vertically scrolling list with one row per
 * chapter, and passes the tapped chapter back to the caller through onChapterClick.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipChaptersScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
fun ProfileTopTipChaptersContent(
    ui: UiProfileTopTipChaptersScreen,
    onChapterClick: (UiProfileTipTopChapter) -> Unit,
    modifier: Modifier = Modifier
) {
    // No bottom padding is given, so it stays at zero and the last row can scroll flush to the
    // bottom edge.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // The key joins rankLabel and title, so rank "1" with title "Intro" gives "1-Intro";
        // LazyColumn throws if two chapters produce the same key.
        items(
            items = ui.chapters,
            key = { "${it.rankLabel}-${it.title}" }
        ) { chapter ->
            ProfileTipReceivedChapterRow(
                chapter = chapter,
                onClick = { onChapterClick(chapter) }
            )
        }
    }
}

@Preview(name = "Top Chapters Content", widthDp = 402, heightDp = 820)
@Composable
private fun ProfileTopTipChaptersContentPreview() {
    // The preview fills the screen model with the full top chapter sample list.
    val screen = UiProfileTopTipChaptersScreen(chapters = ProfileTipReceivedPreviewData.topChaptersAll)

    ProfileTopTipChaptersContent(ui = screen, onChapterClick = {})
}
