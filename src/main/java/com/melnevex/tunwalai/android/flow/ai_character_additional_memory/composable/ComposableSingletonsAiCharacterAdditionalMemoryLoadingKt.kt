/*
 * Keeps one shared lambda that renders AiCharacterAdditionalMemoryLoading with no arguments, built
 * once when the object loads.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Singleton composable lambda showing the loading state.
internal object `ComposableSingletons$AiCharacterAdditionalMemoryLoadingKt` {
    /**
     * The block captures nothing, so one untracked instance can serve every caller.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2061354019,
        false,
        @Composable {
            // Takes no parameters, so this lambda always draws the same loading content.
            AiCharacterAdditionalMemoryLoading()
        }
    ) as Function2<Composer, Int, Unit>
}
