package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the search sort sheet.
internal object `ComposableSingletons$SearchComposeSortSheetKt` {

    /**
     * Draws nothing when invoked; content given this stays empty.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }
}
