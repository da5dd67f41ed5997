/*
 * Shows the top tipping users as a sheet with rounded top corners over a dimmed full-screen
 * backdrop, starting just below the status bar. A fixed top bar with the close action sits above a
 * body chosen from the UIState passed in: nothing, a loading view, the user list, an empty view or
 * an error view with retry. The screen holds no state of its own; the caller supplies the state
 * and both callbacks. The preview functions at the end render each state at a fixed phone size
 * with empty callbacks.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedEmptyContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTipReceivedErrorContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipUsersContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipUsersLoadingContent
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTopTipUsersTopBar
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipUsersScreen

/**
 * Stateless: it only maps the given state to content, and onClose and onRetry are passed straight
 * to the top bar and the error view.
 */
@Composable
fun ProfileTopTipUsersScreen(
    uiState: UIState<UiProfileTopTipUsersScreen>,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Box paints the translucent backdrop across the whole screen, so whatever the sheet
    // leaves uncovered above it shows through dimmed.
    Box(modifier = modifier.fillMaxSize().background(colorResource(R.color.color_opacity_black_50)), contentAlignment = Alignment.TopStart) {
        // Padding comes before clip and background, so the rounded corners and the base background
        // start below the status bar inset and that strip keeps the backdrop colour.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()).clip(
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).background(colorResource(R.color.color_base_bg_base)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Drawn ahead of the when block for every state, so the close action stays available
            // while loading, on error and when Idle.
            ProfileTopTipUsersTopBar(onClose = onClose)

            when (uiState) {
                // Idle adds nothing, leaving only the top bar on an empty sheet.
                UIState.Idle -> Unit
                UIState.Loading -> {
                    ProfileTopTipUsersLoadingContent(modifier = Modifier.fillMaxSize())
                }

                is UIState.Data -> {
                    // A Data result with an empty users list shows the empty view rather than an
                    // empty list.
                    if (uiState.data.users.isEmpty()) {
                        // weight(1f) gives the body all the height left in the Column under the
                        // top bar.
                        ProfileTipReceivedEmptyContent(modifier = Modifier.weight(weight = 1f))
                    } else {
                        // Gets the whole UiProfileTopTipUsersScreen, not just its users list.
                        ProfileTopTipUsersContent(ui = uiState.data, modifier = Modifier.weight(weight = 1f))
                    }
                }

                is UIState.Error -> {
                    // The throwable in the Error state is not read here; the error view only gets
                    // the retry callback.
                    ProfileTipReceivedErrorContent(onRetry = onRetry, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}

/**
 * Each preview wraps the screen in MaterialTheme on a fixed 402 by 874 dp canvas with no-op
 * callbacks.
 */
@Preview(name = "Phone - Day", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipUsersScreenDayPreview() =
    MaterialTheme(
        colorScheme = lightColorScheme(),
    ) {
        ProfileTopTipUsersScreen(
            uiState = UIState.Data(data = UiProfileTopTipUsersScreen(users = ProfileTipReceivedPreviewData.topUsersAll)),
            onClose = {},
            onRetry = {},
        )
    }

/**
 * Same data as the day preview, with the dark colour scheme and night UI mode so night colour
 * resources are resolved.
 */
@Preview(name = "Phone - Dark", widthDp = 402, heightDp = 874, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ProfileTopTipUsersScreenDarkPreview() =
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        ProfileTopTipUsersScreen(
            uiState = UIState.Data(data = UiProfileTopTipUsersScreen(users = ProfileTipReceivedPreviewData.topUsersAll)),
            onClose = {},
            onRetry = {},
        )
    }

@Preview(name = "Phone - Loading", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipUsersScreenLoadingPreview() =
    MaterialTheme(
        colorScheme = lightColorScheme(),
    ) {
        ProfileTopTipUsersScreen(
            uiState = UIState.Loading,
            onClose = {},
            onRetry = {},
        )
    }

@Preview(name = "Phone - Empty", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipUsersScreenEmptyPreview() =
    MaterialTheme(
        colorScheme = lightColorScheme(),
    ) {
        // An empty users list reaches the empty-content branch rather than the list.
        ProfileTopTipUsersScreen(
            uiState = UIState.Data(data = UiProfileTopTipUsersScreen(users = emptyList())),
            onClose = {},
            onRetry = {},
        )
    }

@Preview(name = "Phone - Error", widthDp = 402, heightDp = 874)
@Composable
private fun ProfileTopTipUsersScreenErrorPreview() =
    MaterialTheme(
        colorScheme = lightColorScheme(),
    ) {
        // Uses a bare Exception because the screen never inspects the throwable.
        ProfileTopTipUsersScreen(
            uiState = UIState.Error(throwable = Exception()),
            onClose = {},
            onRetry = {},
        )
    }
