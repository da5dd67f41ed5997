/*
 * Renders the profile tips-received screen by switching on a UIState and drawing one full-size
 * child over a themed background: nothing for Idle, a loading placeholder, an empty placeholder,
 * the tip content, or an error view. State flows in as a parameter and user actions flow out
 * through the lambda parameters, so the screen holds no state of its own. The private previews
 * render it at phone and tablet sizes under light and dark color schemes.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedEmptyContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedErrorContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipUsersLoadingContent
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipReceivedScreen
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory

/**
 * Every callback except onRetry defaults to a no-op lambda, so a caller that wires only retry
 * still compiles, but the see-all, story and chapter clicks then do nothing.
 */
@Composable
fun ProfileTipReceivedScreen(
    uiState: UIState<UiProfileTipReceivedScreen>,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    onShowAllUsers: () -> Unit = {},
    onShowAllStories: () -> Unit = {},
    onShowAllChapters: () -> Unit = {},
    onStoryClick: (UiProfileTipTopStory) -> Unit = {},
    onChapterClick: (UiProfileTipTopChapter) -> Unit = {}
) {
    // The background is applied to the outer Box, so it is drawn for every state, including Idle,
    // where no child is placed on top of it.
    Box(
        modifier = modifier.fillMaxSize().background(colorResource(id = R.color.color_base_bg_base)),
        contentAlignment = Alignment.TopStart
    ) {
        when (uiState) {
            // Idle adds no child, leaving only the filled background visible.
            UIState.Idle -> {}
            UIState.Loading -> {
                ProfileTopTipUsersLoadingContent(modifier = Modifier.fillMaxSize())
            }
            is UIState.Data -> {
                val data = uiState.data
                // The content composable is reached only when isEmpty is false; a Data state whose
                // isEmpty is true shows the empty placeholder instead of empty sections.
                if (data.isEmpty) {
                    ProfileTipReceivedEmptyContent(modifier = Modifier.fillMaxSize())
                } else {
                    // Callbacks are forwarded under new names: for example onShowAllUsers becomes
                    // onSeeAllTopUsersClick, and the story and chapter lambdas receive the clicked
                    // item model.
                    ProfileTipReceivedContent(
                        ui = data,
                        onSeeAllTopUsersClick = onShowAllUsers,
                        onSeeAllTopStoriesClick = onShowAllStories,
                        onSeeAllTopChaptersClick = onShowAllChapters,
                        onTopStoryClick = onStoryClick,
                        onTopChapterClick = onChapterClick,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            is UIState.Error -> {
                // The throwable carried by the Error state is not used here; retry
                // always goes through onRetry.
                ProfileTipReceivedErrorContent(
                    onRetry = onRetry,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * This preview passes Idle, so it shows only the background color at the given dp sizes.
 */
@Preview(name = "Phone - Day", widthDp = 402, heightDp = 899)
@Preview(name = "Tablet - Day", widthDp = 800, heightDp = 1200)
@Composable
private fun ProfileTipReceivedScreenDayPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        ProfileTipReceivedScreen(
            uiState = UIState.Idle,
            onRetry = {}
        )
    }
}

/**
 * uiMode night makes colorResource pick a night variant of the background color if one is defined,
 * while darkColorScheme sets the Material theme separately.
 */
@Preview(name = "Phone - Dark", widthDp = 402, heightDp = 899, uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Dark", widthDp = 800, heightDp = 1200, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ProfileTipReceivedScreenDarkPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        ProfileTipReceivedScreen(
            uiState = UIState.Idle,
            onRetry = {}
        )
    }
}

@Preview(name = "Phone - Loading", widthDp = 402, heightDp = 899)
@Composable
private fun ProfileTipReceivedScreenLoadingPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        ProfileTipReceivedScreen(
            uiState = UIState.Loading,
            onRetry = {}
        )
    }
}

/**
 * The throwable's message is never shown, because the screen ignores the Error payload.
 */
@Preview(name = "Phone - Error", widthDp = 402, heightDp = 899)
@Composable
private fun ProfileTipReceivedScreenErrorPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        ProfileTipReceivedScreen(
            uiState = UIState.Error(Throwable("Error")),
            onRetry = {}
        )
    }
}

@Preview(name = "Phone - Empty", widthDp = 402, heightDp = 899)
@Composable
private fun ProfileTipReceivedScreenEmptyPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        ProfileTipReceivedScreen(
            uiState = UIState.Idle,
            onRetry = {}
        )
    }
}
