/*
 * Supplies two preview bodies for ProfileTopTipChaptersScreen, both wrapping the full top-chapters
 * list from the tip-received preview data in a Data state. The three trailing callbacks are empty
 * lambdas, so taps in a preview have no effect.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipChaptersScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

internal object ComposableSingletonsProfileTopTipChaptersScreenKt {

    /**
     * Reads topChaptersAll from ProfileTipReceivedPreviewData, so changing that list there also
     * changes this preview.
     */
    val dayPreviewContent: @Composable () -> Unit = {
        ProfileTopTipChaptersScreen(
            UIState.Data(
                UiProfileTopTipChaptersScreen(ProfileTipReceivedPreviewData.topChaptersAll),
            ),
            { },
            { },
            { },
        )
    }

    /**
     * Same arguments as dayPreviewContent, so it renders identical content.
     */
    val darkPreviewContent: @Composable () -> Unit = {
        ProfileTopTipChaptersScreen(
            UIState.Data(
                UiProfileTopTipChaptersScreen(ProfileTipReceivedPreviewData.topChaptersAll),
            ),
            { },
            { },
            { },
        )
    }
}
