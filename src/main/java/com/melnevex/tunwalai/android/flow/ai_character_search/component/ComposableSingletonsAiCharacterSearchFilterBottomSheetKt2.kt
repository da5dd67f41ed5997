/*
 * Renders fixed Thai label text through TunDBHelvethaicaText at 24.sp in Medium weight and a
 * constant color, as content of a row. As a three-argument function, its skip gate tests changed
 * against mask 17 and value 16, instead of the 3 and 2 used by the two-argument bodies.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import kotlin.jvm.functions.Function3

internal object `ComposableSingletons$AiCharacterSearchFilterBottomSheetKt$2` : Function3<RowScope, Composer, Int, Unit> {
    /**
     * rowScope is accepted only to match the Function3 shape; it is never read.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skipping needs both the masked value 16 and a skipping composer; otherwise the text is
        // drawn again.
        if ((changed and 17) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1899875691, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchFilterBottomSheetKt.lambda-2.<anonymous> (AiCharacterSearchFilterBottomSheet.kt:144)")
            }
            // 221574, 0 and 8138 go to TunDBHelvethaicaText unchanged. They differ from the values
            // in the 20.sp text body, so change them only together with this argument list.
            TunDBHelvethaicaText("ตกลง",
                null as Modifier?, 24.sp, 0, androidx.compose.ui.text.font.FontWeight.Medium, Color(4279308561L), 0, 0,
                false, false, null as Int?, null as Int?, null as Shadow?, composer, 221574, 0, 8138)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
