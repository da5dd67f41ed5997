/*
 * Shows the screen's stories as a vertically scrolling list, one row per story, and passes the
 * tapped story back through onStoryClick; the preview fills it with sample data.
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
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipStoriesScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
fun ProfileTopTipStoriesContent(
    ui: UiProfileTopTipStoriesScreen,
    onStoryClick: (UiProfileTipTopStory) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and is then stretched to fill all available space, while
    // the list content gets 16dp padding on three sides and 8dp at the bottom.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
    ) {
        // Each key joins rankLabel and title with a hyphen, so rank "1" and title "Sunset" give
        // "1-Sunset"; LazyColumn needs keys to be unique, so two stories sharing both values would
        // throw.
        items(
            items = ui.stories,
            key = { it.rankLabel + "-" + it.title },
        ) { story ->
            ProfileTipReceivedStoryRow(
                story = story,
                onClick = { onStoryClick(story) },
            )
        }
    }
}

@Preview(name = "Top Stories Content", widthDp = 402, heightDp = 820, showBackground = false)
@Composable
private fun ProfileTopTipStoriesContentPreview() {
    // The click handler does nothing here, so tapping a row in the preview has no effect.
    ProfileTopTipStoriesContent(
        ui = UiProfileTopTipStoriesScreen(ProfileTipReceivedPreviewData.topStoriesAll),
        onStoryClick = {},
    )
}
