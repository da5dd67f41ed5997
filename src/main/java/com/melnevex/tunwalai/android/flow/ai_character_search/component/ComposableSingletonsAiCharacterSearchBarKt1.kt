/*
 * Draws the png_tun_ai_svg_mic_icon vector as an Icon with no content description and one constant
 * tint. It runs only when the changed bits or the composer state require it, wraps its work in
 * optional trace events, and otherwise skips its whole group.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.melnevex.tunwalai.android.R
import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$AiCharacterSearchBarKt$1` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipping happens only when the low two bits of changed equal 2 and the composer is
        // skipping; if either condition fails, the icon is drawn again.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1862422316, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchBarKt.lambda-1.<anonymous> (AiCharacterSearchBar.kt:71)")
            }
            // The null description and null modifier go through as is, and 3120 and 4 are passed
            // unchanged to Icon.
            Icon(ImageVector.vectorResource(R.drawable.png_tun_ai_svg_mic_icon),
                null as String?, null as Modifier?, Color(4292730333L), composer, 3120, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping the whole group keeps the composer's positions in step with the previous
            // composition.
            composer.skipToGroupEnd()
        }
    }
}
