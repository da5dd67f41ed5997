/*
 * Renders the top tip chapters screen as a full-size column with a top bar that is always shown
 * and a body picked from the UIState the caller passes in. The screen holds no state of its own.
 * It maps Idle, Loading, Data and Error to a body and hands close, retry and chapter taps back
 * through the callbacks. A Data state whose chapter list is empty shows the empty body instead of
 * the chapter list. Five previews run this same composable through the light, dark, loading, empty
 * and error cases, and the helper at the end builds their data states.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedEmptyContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedErrorContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipChaptersContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipRankTopBar
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipUsersLoadingContent
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipChaptersScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
fun ProfileTopTipChaptersScreen(
    uiState: UIState<UiProfileTopTipChaptersScreen>,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onChapterClick: (UiProfileTipTopChapter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background comes from a color resource, not from MaterialTheme's color scheme, so the
    // preview themes below do not set it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar sits outside the when, so close stays reachable in every state, Idle
        // included.
        ProfileTopTipRankTopBar(
            title = stringResource(R.string.profile_top_tip_chapters_label),
            onClose = onClose,
        )

        // Idle adds nothing under the bar, leaving only the top bar and background.
        when (uiState) {
            is UIState.Idle -> Unit

            is UIState.Loading -> {
                ProfileTopTipUsersLoadingContent(modifier = Modifier.fillMaxSize())
            }

            is UIState.Data -> {
                // Data carrying zero chapters still counts as loaded: with an empty list this
                // branch shows the empty body, and with one or more chapters it shows the list.
                if (uiState.data.chapters.isEmpty()) {
                    // weight(1f) comes from the Column's scope and gives this body the height left
                    // below the top bar.
                    ProfileTipReceivedEmptyContent(modifier = Modifier.weight(1f))
                } else {
                    // Chapter taps go straight to onChapterClick with the tapped
                    // UiProfileTipTopChapter; the screen does nothing else with them.
                    ProfileTopTipChaptersContent(
                        ui = uiState.data,
                        onChapterClick = onChapterClick,
                        modifier = Modifier.weight(1f),
                    )
                }
            }

            is UIState.Error -> {
                // The error body gets only the retry callback, not the exception in the state, and
                // the screen leaves any state change to the caller.
                ProfileTipReceivedErrorContent(
                    onRetry = onRetry,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Each preview uses the same 402 by 874 dp phone frame, so the five states can be compared side by
 * side.
 */
@Preview(name = "Phone - Day", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipChaptersScreenDayPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        ProfileTopTipChaptersScreen(
            uiState = profileTopTipChaptersScreenPreviewState(noChapters = false),
            onClose = {},
            onRetry = {},
            onChapterClick = {},
        )
    }
}

/**
 * Sets night mode for resource lookups and the dark Material scheme, so both colorResource and
 * theme colors take their dark forms.
 */
@Preview(name = "Phone - Dark", widthDp = 402, heightDp = 874, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ProfileTopTipChaptersScreenDarkPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        ProfileTopTipChaptersScreen(
            uiState = profileTopTipChaptersScreenPreviewState(noChapters = false),
            onClose = {},
            onRetry = {},
            onChapterClick = {},
        )
    }
}

@Preview(name = "Phone - Loading", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipChaptersScreenLoadingPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        // Loading takes no data, so it is passed directly rather than built by the helper.
        ProfileTopTipChaptersScreen(
            uiState = UIState.Loading,
            onClose = {},
            onRetry = {},
            onChapterClick = {},
        )
    }
}

@Preview(name = "Phone - Empty", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipChaptersScreenEmptyPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        // Passing noChapters = true yields Data with an empty list, which drives the empty branch
        // rather than the list.
        ProfileTopTipChaptersScreen(
            uiState = profileTopTipChaptersScreenPreviewState(noChapters = true),
            onClose = {},
            onRetry = {},
            onChapterClick = {},
        )
    }
}

@Preview(name = "Phone - Error", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipChaptersScreenErrorPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        // The exception message is not shown anywhere, because the error body never receives it.
        ProfileTopTipChaptersScreen(
            uiState = UIState.Error(Exception("Error")),
            onClose = {},
            onRetry = {},
            onChapterClick = {},
        )
    }
}

/**
 * The previews' data state: the twenty preview chapters, or none for the empty layout.
 */
private fun profileTopTipChaptersScreenPreviewState(noChapters: Boolean): UIState<UiProfileTopTipChaptersScreen> =
    UIState.Data(
        UiProfileTopTipChaptersScreen(
            chapters = if (noChapters) emptyList() else ProfileTipReceivedPreviewData.topChaptersAll,
        )
    )
