@file:Suppress("ktlint:standard:filename")

package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$SearchComposeLoadingKt` {
    /**
     * Loading state with 16 dp padding on every side. No other arguments are set.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            SearchComposeLoading(modifier = Modifier.padding(16.dp))
        }
}
