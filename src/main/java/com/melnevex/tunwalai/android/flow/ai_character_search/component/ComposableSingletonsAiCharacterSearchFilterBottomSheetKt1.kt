/*
 * Emits no UI. When it runs, it only opens and closes a trace event under key -1920761378, and
 * when skipped it jumps to its group end. Any content added later must sit between traceEventStart
 * and traceEventEnd so that the pair stays balanced.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$AiCharacterSearchFilterBottomSheetKt$1` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1920761378, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchFilterBottomSheetKt.lambda-1.<anonymous> (AiCharacterSearchFilterBottomSheet.kt:51)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
