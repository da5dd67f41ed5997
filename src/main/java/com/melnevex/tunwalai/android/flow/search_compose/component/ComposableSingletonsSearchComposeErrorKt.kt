/*
 * Holds one composable lambda that renders SearchComposeError with a no-op onRetry, so the retry
 * callback has no effect.
 */
@file:Suppress("ktlint:standard:filename")

package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$SearchComposeErrorKt` {
    internal val previewContent: @Composable () -> Unit =
        {
            SearchComposeError(onRetry = {})
        }
}
