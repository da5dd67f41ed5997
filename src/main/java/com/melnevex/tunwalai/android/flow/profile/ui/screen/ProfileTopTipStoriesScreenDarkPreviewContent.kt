package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipStoriesScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

/**
 * Takes the same input as ProfileTopTipStoriesScreenDayPreviewContent: topStoriesAll wrapped in a Data
 * state, with all three callbacks left as no-ops.
 */
internal val ProfileTopTipStoriesScreenDarkPreviewContent: @Composable () -> Unit = {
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
        onStoryClick = {},
    )
}
