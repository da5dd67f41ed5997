/*
 * Holds one composable lambda that shows SearchHouseCategoryFilterFooter with everything selected,
 * confirm disabled, and no-op action, remove and confirm callbacks.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

internal object `ComposableSingletons$SearchHouseCategoryFilterFooterKt` {

    internal val lambda_1: @androidx.compose.runtime.Composable () -> kotlin.Unit = {
        SearchHouseCategoryFilterFooter(
            isSelectedAll = true,
            isEnableConfirm = false,
            onAction = {

            },
            onRemove = {

            },
            onConfirm = {

            }
        )
    }
}
