/*
 * Keeps one shared lambda that draws AiCharacterAdditionalMemoryList from the preview provider's
 * filled sample state, built once and reused.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.previews.AiCharacterAdditionalMemoryPreviewProvider

// Singleton composable lambda showing the memory list with preview data.
internal object `ComposableSingletons$AiCharacterAdditionalMemoryListKt` {
    /**
     * The false flag marks the lambda as untracked, which fits because its block captures no
     * values that change.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1921132375,
        false,
        @Composable {
            // The empty set and the two lambdas that ignore their argument mean that nothing in
            // this preview changes when tapped.
            AiCharacterAdditionalMemoryList(
                AiCharacterAdditionalMemoryPreviewProvider.filledState.memories,
                emptySet(),
                { _ -> },
                { _ -> }
            )
        }
    ) as Function2<Composer, Int, Unit>
}
