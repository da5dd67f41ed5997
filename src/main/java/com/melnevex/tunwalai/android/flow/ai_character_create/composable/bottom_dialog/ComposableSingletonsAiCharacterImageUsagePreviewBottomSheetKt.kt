/*
 * Keeps one composable lambda with an empty body, wrapped once by composableLambdaInstance, so any
 * slot given it composes nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Suppressed because the cast to a function type cannot be checked.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AiCharacterImageUsagePreviewBottomSheetKt` {

    // Empty content, used where no drag handle is shown.
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1986989049, false, @Composable {
        }) as Function2<Composer, Int, Unit>
}
