/*
 * Holds one composable lambda that shows SearchHouseCategoryFilterHeader with four selected items
 * and a no-op clear-all callback.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

internal object `ComposableSingletons$SearchHouseCategoryFilterHeaderKt` {

    internal val lambda_1: @androidx.compose.runtime.Composable () -> kotlin.Unit = {
        SearchHouseCategoryFilterHeader(
            numberOfItemSelected = 4,
            clearAll = {

            }
        )
    }
}
