/*
 * Renders the chapters screen in its Error state, built from a fixed IllegalStateException.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState

/**
 * The callbacks are no-ops, so tapping retry does nothing.
 */
internal val ProfileTopTipChaptersScreenErrorPreviewContent: @Composable () -> Unit = {
    ProfileTopTipChaptersScreen(
        uiState = UIState.Error(IllegalStateException("Preview")),
        onClose = {},
        onRetry = {},
        onChapterClick = {},
    )
}
