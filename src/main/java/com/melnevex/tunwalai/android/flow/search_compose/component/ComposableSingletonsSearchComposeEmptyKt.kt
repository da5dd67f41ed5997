@file:Suppress("ktlint:standard:filename")

package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$SearchComposeEmptyKt` {
    /**
     * Renders the empty state with no arguments, using only its defaults.
     */
    internal val previewContent: @Composable () -> Unit =
        {
            SearchComposeEmpty()
        }
}
