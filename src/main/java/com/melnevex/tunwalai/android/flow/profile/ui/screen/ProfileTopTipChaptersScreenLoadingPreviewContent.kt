/*
 * Renders the chapters screen in its Loading state, which carries no data.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState

/**
 * All three callbacks are left empty.
 */
internal val ProfileTopTipChaptersScreenLoadingPreviewContent: @Composable () -> Unit = {
    ProfileTopTipChaptersScreen(
        uiState = UIState.Loading,
        onClose = {},
        onRetry = {},
        onChapterClick = {},
    )
}
