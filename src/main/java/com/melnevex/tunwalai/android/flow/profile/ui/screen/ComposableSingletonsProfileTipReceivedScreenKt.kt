/*
 * Supplies ready-made preview bodies for ProfileTipReceivedScreen, one per UIState case: data from
 * the shared preview data, loading, an error, and data with nothing in it. Every body passes an
 * empty lambda as the second argument, so interacting with a preview does nothing.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.screen

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipReceivedScreen
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

internal object ComposableSingletonsProfileTipReceivedScreenKt {

    val dayPreviewContent: @Composable () -> Unit = {
        ProfileTipReceivedScreen(UIState.Data(ProfileTipReceivedPreviewData.screen), { })
    }

    /**
     * Takes the same arguments as dayPreviewContent, so it renders the same content.
     */
    val darkPreviewContent: @Composable () -> Unit = {
        ProfileTipReceivedScreen(UIState.Data(ProfileTipReceivedPreviewData.screen), { })
    }

    val loadingPreviewContent: @Composable () -> Unit = {
        ProfileTipReceivedScreen(UIState.Loading, { })
    }

    val errorPreviewContent: @Composable () -> Unit = {
        ProfileTipReceivedScreen(UIState.Error(IllegalStateException("Preview")), { })
    }

    /**
     * Builds the seven-argument model with every list empty and every flag false.
     */
    val emptyPreviewContent: @Composable () -> Unit = {
        ProfileTipReceivedScreen(
            UIState.Data(
                UiProfileTipReceivedScreen(emptyList(), emptyList(), false, emptyList(), false, emptyList(), false),
            ),
            { },
        )
    }
}
