/*
 * Renders AiCharacterSearchFilterBottomSheet in a fixed state, with sort option Updated and time
 * range AllTime, passing null for all five callback parameters. The Surface body in the fourth
 * sheet file takes this instance through lambda_3 of
 * `ComposableSingletons$AiCharacterSearchFilterBottomSheetKt` and draws it as content.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchSortOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchTimeRangeOption
import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$AiCharacterSearchFilterBottomSheetKt$3` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1473748595, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchFilterBottomSheetKt.lambda-3.<anonymous> (AiCharacterSearchFilterBottomSheet.kt:160)")
            }
            // 54 and 124 go with the two option arguments and the five null callbacks; changing
            // which arguments are passed means these integers no longer fit.
            AiCharacterSearchFilterBottomSheet(AiCharacterSearchSortOption.Updated, AiCharacterSearchTimeRangeOption.AllTime, null as Function1<AiCharacterSearchSortOption?, Unit>?, null as Function1<AiCharacterSearchTimeRangeOption?, Unit>?, null as Function1<Int?, Unit>?, null as Function1<Boolean?, Unit>?, null as Function1<Boolean?, Unit>?, composer, 54, 124)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
