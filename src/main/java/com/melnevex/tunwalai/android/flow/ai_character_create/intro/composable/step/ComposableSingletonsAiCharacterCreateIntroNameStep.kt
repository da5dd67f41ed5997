/*
 * Keeps four reusable composable lambdas that each call AiCharacterCreateIntroNameStep with a
 * no-op onBack. Two pass an empty prefillName and leave loading at its default, and the other two
 * prefill "Akin" and set loading to true or false explicitly.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$AiCharacterCreateIntroNameStepKt` {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-2059428248, false) @Composable {
            AiCharacterCreateIntroNameStep(prefillName = "", onBack = {},)
        } as @Composable () -> Unit

    /**
     * Fields are declared out of numeric order, and callers pick a lambda by its field name rather
     * than by its position.
     */
    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-1073319030, false) @Composable {
            AiCharacterCreateIntroNameStep(prefillName = "Akin", onBack = {},
                loading = true,)
        } as @Composable () -> Unit

    /**
     * Makes the same call as lambda_1 but is a separate instance with its own key.
     */
    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(1681270411, false) @Composable {
            AiCharacterCreateIntroNameStep(prefillName = "", onBack = {},)
        } as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(-1821912381, false) @Composable {
            AiCharacterCreateIntroNameStep(prefillName = "Akin", onBack = {},
                loading = false,)
        } as @Composable () -> Unit
}
