/*
 * Renders the stories screen in its Loading state, with no story data.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState

/**
 * Close, retry and story clicks are all ignored.
 */
internal val ProfileTopTipStoriesScreenLoadingPreviewContent: @Composable () -> Unit = {
    ProfileTopTipStoriesScreen(
        uiState = UIState.Loading,
        onClose = {},
        onRetry = {},
        onStoryClick = {},
    )
}
