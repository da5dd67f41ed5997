package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds each composable lambda once, so every use shares the same instance.
 */
internal object `ComposableSingletons$SearchContentFilterToggleKt` {

    // Wraps the separately compiled lambda body as a restartable composable.
    internal val lambda_1: @androidx.compose.runtime.Composable () -> kotlin.Unit = composableLambdaInstance(
        1775406687,
        false,
        `ComposableSingletons$SearchContentFilterToggleKt$1`.INSTANCE
    ) as @androidx.compose.runtime.Composable () -> kotlin.Unit

    /**
     * Fixed sample: the toggle starts off and onToggle does nothing, so tapping never flips it.
     */
    internal val lambda_2: @androidx.compose.runtime.Composable () -> kotlin.Unit = {
        SearchContentFilterToggle(
            isToggle = false,
            name = "แสดงเฉพาะโปรโมชั่น",
            onToggle = {

            }
        )
    }
}
