/*
 * Holds three reusable composable lambdas for the settings sheet. One draws nothing, and two
 * render SearchComposeSettingsSheet with fixed flags and empty callbacks.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the search settings sheet and its previews.
internal object `ComposableSingletons$SearchComposeSettingsSheetKt` {

    /**
     * The body is empty, so invoking this lambda emits no UI.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }

    /**
     * All four flags are true, and the apply and reset callbacks do nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SearchComposeSettingsSheet(
            showNovelListOnly = true,
            latestUpdateFirst = true,
            include18Plus = true,
            nsfwClosed = true,
            onShowNovelListOnlyChanged = {},
            onLatestUpdateFirstChanged = {},
            onInclude18PlusChanged = {},
            onApply = {},
            onReset = {},
        )
    }

    /**
     * Only include18Plus is true here. Together with lambda_2, this covers both nsfwClosed values.
     */
    internal val lambda_3: @Composable () -> Unit = {
        SearchComposeSettingsSheet(
            showNovelListOnly = false,
            latestUpdateFirst = false,
            include18Plus = true,
            nsfwClosed = false,
            onShowNovelListOnlyChanged = {},
            onLatestUpdateFirstChanged = {},
            onInclude18PlusChanged = {},
            onApply = {},
            onReset = {},
        )
    }
}
