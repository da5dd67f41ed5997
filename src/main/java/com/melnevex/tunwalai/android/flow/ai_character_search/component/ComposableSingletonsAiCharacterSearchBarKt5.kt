/*
 * Renders AiCharacterSearchBar with "AA" as its first argument and null for every other parameter.
 * The integers 6 and 62 decide how the search bar treats those nulls. The body is reached through
 * lambda_5 of the singleton holder and skips itself when the changed bits and the composer state
 * allow.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$AiCharacterSearchBarKt$5` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(736991898, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchBarKt.lambda-5.<anonymous> (AiCharacterSearchBar.kt:169)")
            }
            // Any parameter added to AiCharacterSearchBar also changes the masks this call needs.
            AiCharacterSearchBar("AA", null as Dp?, null as String?,
                null as Function1<String?, Unit>?, null as Function0<Unit>?, null as Modifier?,
                composer, 6, 62)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
