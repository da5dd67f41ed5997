/*
 * Renders the stories screen in its Data state, filled with the shared topStoriesAll list from
 * ProfileTipReceivedPreviewData.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipStoriesScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

/**
 * The Dark variant passes identical input, so any visual difference between the two comes from
 * outside this lambda; all callbacks are no-ops.
 */
internal val ProfileTopTipStoriesScreenDayPreviewContent: @Composable () -> Unit = {
    ProfileTopTipStoriesScreen(
        uiState =
            UIState.Data(
                data =
                    UiProfileTopTipStoriesScreen(
                        stories = ProfileTipReceivedPreviewData.topStoriesAll,
                    ),
            ),
        onClose = {},
        onRetry = {},
        onStoryClick = { },
    )
}
