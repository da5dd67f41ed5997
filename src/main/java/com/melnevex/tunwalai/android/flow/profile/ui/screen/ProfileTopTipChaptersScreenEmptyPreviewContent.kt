/*
 * Renders the chapters screen in a Data state whose chapter list is empty, using fixed input and
 * loading no data.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipChaptersScreen

/**
 * The close, retry and chapter callbacks are empty, so taps do nothing.
 */
internal val ProfileTopTipChaptersScreenEmptyPreviewContent: @Composable () -> Unit = {
    ProfileTopTipChaptersScreen(
        uiState =
            UIState.Data(
                data =
                    UiProfileTopTipChaptersScreen(
                        chapters = emptyList(),
                    ),
            ),
        onClose = {},
        onRetry = {},
        onChapterClick = {},
    )
}
