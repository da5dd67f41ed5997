/*
 * Holds the settings bottom sheet's composable lambdas as fields of one object, so each is created
 * once and reused rather than rebuilt on every call. Three are wrapped by composableLambdaInstance
 * with a fixed integer key, and lambda_4 places lambda_3 inside a Surface.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

/**
 * Memoized composable lambdas of the AI character search settings bottom sheet.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal object `ComposableSingletons$AiCharacterSearchSettingsBottomSheetKt` {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1129805070,
        false,
        `ComposableSingletons$AiCharacterSearchSettingsBottomSheetKt$1`.INSTANCE,
    ) as @Composable () -> Unit

    /**
     * This lambda takes a RowScope receiver, so it can only be invoked as the content of a
     * Row-like container.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -335697723,
        false,
        `ComposableSingletons$AiCharacterSearchSettingsBottomSheetKt$2`.INSTANCE,
    ) as @Composable RowScope.() -> Unit

    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        1870051107,
        false,
        `ComposableSingletons$AiCharacterSearchSettingsBottomSheetKt$3`.INSTANCE,
    ) as @Composable () -> Unit

    // Shows lambda_3 on a dark surface.
    internal val lambda_4: @Composable () -> Unit = {
        Surface(
            color = Color(0xFF121212),
            content = lambda_3,
        )
    }
}
