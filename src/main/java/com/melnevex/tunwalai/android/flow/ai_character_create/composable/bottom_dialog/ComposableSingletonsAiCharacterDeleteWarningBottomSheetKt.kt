/*
 * Keeps two composable lambdas as object fields, each wrapped once by composableLambdaInstance and
 * cast to a plain function type. Each lambda only forwards its composer and change flags to a
 * same-package function.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts below turn each wrapped lambda into a plain function type, which the compiler cannot
 * check, so the warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AiCharacterDeleteWarningBottomSheetKt` {

    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1046345753, false) { composer: Composer, changed: Int ->
            aiCharacterDeleteWarningBottomSheetComposableSingletons1(composer, changed)
        } as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(48386938, false) { composer: Composer, changed: Int ->
            aiCharacterDeleteWarningBottomSheetComposableSingletons2(composer, changed)
        } as Function2<Composer, Int, Unit>
}
