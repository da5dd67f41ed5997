/*
 * Renders one line of fixed Thai text through TunDBHelvethaicaText at 20.sp in a constant color.
 * The modifier, font weight, shadow and both nullable Int options are left null, and both Boolean
 * flags are false. It uses the same skip-or-draw gate as the other bodies and is reached through
 * lambda_2 of the singleton holder.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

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
import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$AiCharacterSearchBarKt$2` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-372412013, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchBarKt.lambda-2.<anonymous> (AiCharacterSearchBar.kt:137)")
            }
            // The trailing integers 196998, 0 and 8154 are handed to TunDBHelvethaicaText
            // unchanged, and that function decides which parameters they mark; they belong to this
            // exact argument list and must change with it.
            TunDBHelvethaicaText("พิมพ์คำที่ต้องการค้นหา",
                null as Modifier?, 20.sp, 0, null as FontWeight?, Color(4285690482L), 0, 0,
                false, false, null as Int?, null as Int?, null as Shadow?, composer, 196998, 0,
                8154)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
