/*
 * Holds five composable lambda instances. Each is built once, when the object is first accessed,
 * and is then shared, so a caller gets the same instance on every recomposition. Each entry pairs
 * an integer key with a body object from the sibling files, and that key matches the one the body
 * passes to traceEventStart. The unchecked cast to Function2 lets callers invoke them directly.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2

/** Cached composable lambdas used by AiCharacterSearchBar.kt. */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AiCharacterSearchBarKt` {
    /**
     * Every entry here passes false as the tracked flag of composableLambdaInstance.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1862422316,
        false, `ComposableSingletons$AiCharacterSearchBarKt$1`) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-372412013,
        false, `ComposableSingletons$AiCharacterSearchBarKt$2`) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1490592526,
        false, `ComposableSingletons$AiCharacterSearchBarKt$3`) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1030473629,
        false, `ComposableSingletons$AiCharacterSearchBarKt$4`) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(736991898,
        false, `ComposableSingletons$AiCharacterSearchBarKt$5`) as Function2<Composer, Int, Unit>
}
