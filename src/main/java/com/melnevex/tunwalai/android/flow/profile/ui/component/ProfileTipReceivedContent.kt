/*
 * Lays out a scrollable screen of received tips as up to four stacked sections: a gift grid of
 * tips, top users, top stories and top chapters, in that order. Each section appears only when its
 * list in the screen model is non-empty, and is built as a header, an 8dp gap and its items. A
 * header's "see all" callback is passed only when the matching hasMore flag is set, otherwise
 * null. Story and chapter clicks reach the caller with the clicked item, while user rows take no
 * click handler.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipReceivedScreen
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
internal fun ProfileTipReceivedContent(
    ui: UiProfileTipReceivedScreen,
    onSeeAllTopUsersClick: () -> Unit,
    onSeeAllTopStoriesClick: () -> Unit,
    onSeeAllTopChaptersClick: () -> Unit,
    onTopStoryClick: (UiProfileTipTopStory) -> Unit,
    onTopChapterClick: (UiProfileTipTopChapter) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    // Lets this Compose scroll take part in nested scrolling with an enclosing View-based
    // scrolling parent.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    // nestedScroll sits before verticalScroll so the connection sees the column's scroll deltas.
    // Padding comes after verticalScroll, so it pads the scrolled content and moves with it rather
    // than staying fixed.
    Column(
        modifier = modifier
            .nestedScroll(nestedScrollConnection)
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list drops the whole section, header included. Because spacedBy only spaces
        // children that are actually emitted, a hidden section leaves no extra 16dp gap.
        if (ui.tipItems.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Passing a null onClick gives the tip section's header no "see all" action.
                ProfileTipReceivedSectionHeader(
                    stringResource(id = R.string.profile_tip_received_section_tip_received),
                    onClick = null,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(8.dp))
                ProfileTipReceivedGiftGrid(items = ui.tipItems)
            }
        }

        if (ui.topUsers.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ProfileTipReceivedSectionHeader(
                    stringResource(id = R.string.profile_tip_received_section_top_users),
                    onClick = onSeeAllTopUsersClick.takeIf { ui.hasMoreTopUsers },
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(8.dp))
                // Every user is drawn in list order, with no click callback.
                ui.topUsers.forEach { user ->
                    ProfileTipReceivedUserRow(user = user)
                }
            }
        }

        if (ui.topStories.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ProfileTipReceivedSectionHeader(
                    stringResource(id = R.string.profile_tip_received_section_top_stories),
                    onClick = onSeeAllTopStoriesClick.takeIf { ui.hasMoreTopStories },
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(8.dp))
                // Each row's lambda captures its own story, so onTopStoryClick receives the item
                // that was tapped.
                ui.topStories.forEach { story ->
                    ProfileTipReceivedStoryRow(
                        story = story,
                        onClick = { onTopStoryClick(story) },
                    )
                }
            }
        }

        if (ui.topChapters.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ProfileTipReceivedSectionHeader(
                    stringResource(id = R.string.profile_tip_received_section_top_chapters),
                    onClick = onSeeAllTopChaptersClick.takeIf { ui.hasMoreTopChapters },
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(8.dp))
                // Each row's lambda captures its own chapter, which is forwarded on tap.
                ui.topChapters.forEach { chapter ->
                    ProfileTipReceivedChapterRow(
                        chapter = chapter,
                        onClick = { onTopChapterClick(chapter) },
                    )
                }
            }
        }
    }
}

@Preview(name = "Content", widthDp = 402, heightDp = 899)
@Composable
private fun ProfileTipReceivedContentPreview() {
    // Renders the content with fixed sample data and empty callbacks.
    ProfileTipReceivedContent(
        ui = ProfileTipReceivedPreviewData.screen,
        onSeeAllTopUsersClick = {},
        onSeeAllTopStoriesClick = {},
        onSeeAllTopChaptersClick = {},
        onTopStoryClick = {},
        onTopChapterClick = {},
    )
}
