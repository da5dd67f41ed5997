/*
 * Wraps the filter sheet body in a Material3 Surface with a constant background color and passes
 * lambda_3 of `ComposableSingletons$AiCharacterSearchFilterBottomSheetKt` as its content. Control
 * therefore passes from this body into Surface, and then into the sheet shown with Updated and
 * AllTime.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$AiCharacterSearchFilterBottomSheetKt$4` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(897201416, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchFilterBottomSheetKt.lambda-4.<anonymous> (AiCharacterSearchFilterBottomSheet.kt:159)")
            }
            // Both Dp arguments are 0.dp, and the first, second and seventh arguments are null;
            // 12583296 and 123 are passed to Surface unchanged.
            Surface(null, null, Color(4279374354L), Color(0UL), 0.dp,
                0.dp, null, `ComposableSingletons$AiCharacterSearchFilterBottomSheetKt`.lambda_3, composer, 12583296, 123)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
