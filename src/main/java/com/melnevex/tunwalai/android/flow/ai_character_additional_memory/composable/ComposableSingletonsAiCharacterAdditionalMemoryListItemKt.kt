/*
 * Holds three composable lambdas, each built once when the object is first loaded and then reused
 * by every caller. Each wraps its block in a composableLambdaInstance under a fixed key and casts
 * it to a function of a Composer and an Int. Only lambda_3's block,
 * AiCharacterAdditionalMemoryListItemPreviewContent, is named as preview content.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Singleton composable lambdas shared by the memory list item previews.
internal object `ComposableSingletons$AiCharacterAdditionalMemoryListItemKt` {
    /**
     * Casting to Function2 lets callers invoke the lambda directly with the current composer and
     * its change flags.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1585025786,
        false,
        `ComposableSingletons$AiCharacterAdditionalMemoryListItemKt$1`
    ) as Function2<Composer, Int, Unit>

    /**
     * Wraps AiCharacterAdditionalMemoryListItemTrashIcon, so every use shares one lambda object.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1883101841,
        false,
        AiCharacterAdditionalMemoryListItemTrashIcon
    ) as Function2<Composer, Int, Unit>

    /**
     * Keeping this lambda in a singleton means recompositions reuse one instance.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        569976055,
        false,
        AiCharacterAdditionalMemoryListItemPreviewContent
    ) as Function2<Composer, Int, Unit>
}
