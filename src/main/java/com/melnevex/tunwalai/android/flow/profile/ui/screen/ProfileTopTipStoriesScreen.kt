/*
 * Renders the top-tip stories page: a fixed top bar with a title and a close action, and below it
 * a body picked from the UIState the caller supplies. The screen keeps no state of its own. Retry,
 * close and story selection are all reported through callbacks, so the caller owns fetching and
 * navigation. Each preview wraps either the screen or a preview content composable in a light or
 * dark MaterialTheme, so the states can be checked side by side.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedEmptyContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedErrorContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipRankTopBar
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipStoriesContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipUsersLoadingContent
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipStoriesScreen

/**
 * The top bar is drawn in every state; only the area beneath it changes.
 */
@Composable
fun ProfileTopTipStoriesScreen(
    uiState: UIState<UiProfileTopTipStoriesScreen>,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onStoryClick: (UiProfileTipTopStory) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Column stacks the bar above the body, so the body is laid out in whatever height the bar
    // leaves.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base)),
    ) {
        ProfileTopTipRankTopBar(
            title = stringResource(R.string.profile_top_tip_stories_title),
            onClose = onClose,
        )
        // Idle draws nothing under the bar, so only the bar and background show until another
        // state arrives.
        when (uiState) {
            is UIState.Idle -> Unit
            is UIState.Loading -> ProfileTopTipUsersLoadingContent(modifier = Modifier.fillMaxSize())
            is UIState.Error -> ProfileTipReceivedErrorContent(
                onRetry = onRetry,
                modifier = Modifier.fillMaxSize(),
            )
            is UIState.Data -> {
                // A Data state with an empty stories list gets its own empty view instead of an
                // empty list being handed to the stories content.
                if (uiState.data.stories.isEmpty()) {
                    // weight(1f) makes the body take the height left after the bar. It works only
                    // because this call sits directly in the Column scope.
                    ProfileTipReceivedEmptyContent(modifier = Modifier.weight(1f))
                } else {
                    // The whole screen model is passed, not just the list, and each click forwards
                    // the tapped story unchanged to the caller.
                    ProfileTopTipStoriesContent(
                        ui = uiState.data,
                        onStoryClick = onStoryClick,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

@Preview(widthDp = 402, heightDp = 874, name = "Phone - Day")
@Composable
private fun ProfileTopTipStoriesScreenDayPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        ProfileTopTipStoriesScreenDayPreviewContent()
    }
}

@Preview(widthDp = 402, heightDp = 874, uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Phone - Dark")
@Composable
private fun ProfileTopTipStoriesScreenDarkPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        ProfileTopTipStoriesScreenDarkPreviewContent()
    }
}

@Preview(widthDp = 402, heightDp = 874, name = "Phone - Loading")
@Composable
private fun ProfileTopTipStoriesScreenLoadingPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        ProfileTopTipStoriesScreenLoadingPreviewContent()
    }
}

@Preview(widthDp = 402, heightDp = 874, name = "Phone - Empty")
@Composable
private fun ProfileTopTipStoriesScreenEmptyPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        // The empty list drives the isEmpty branch, so this preview shows the empty content under
        // the bar.
        ProfileTopTipStoriesScreen(
            uiState = UIState.Data(UiProfileTopTipStoriesScreen(emptyList())),
            onClose = {},
            onRetry = {},
            onStoryClick = {},
        )
    }
}

@Preview(widthDp = 402, heightDp = 874, name = "Phone - Error")
@Composable
private fun ProfileTopTipStoriesScreenErrorPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        // The error content receives only onRetry, not the exception, so any Throwable produces
        // the same view.
        ProfileTopTipStoriesScreen(
            uiState = UIState.Error(IllegalStateException("Preview")),
            onClose = {},
            onRetry = {},
            onStoryClick = {},
        )
    }
}
