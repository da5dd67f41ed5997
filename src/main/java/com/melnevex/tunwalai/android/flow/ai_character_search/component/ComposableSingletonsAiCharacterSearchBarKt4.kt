/*
 * Draws the png_tun_ai_svg_search_keyword_icon vector at a fixed 20.dp size with its own constant
 * tint. Unlike the other icon bodies it supplies a real Modifier, and the integers passed to Icon
 * differ to match that argument list. The key 1030473629 links it to lambda_4 in the singleton
 * holder.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import kotlin.jvm.functions.Function2

internal object `ComposableSingletons$AiCharacterSearchBarKt$4` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1030473629, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchBarKt.lambda-4.<anonymous> (AiCharacterSearchBar.kt:127)")
            }
            // 3504 and 0 go to Icon unchanged; if the modifier or tint arguments change, these
            // integers no longer fit the call.
            Icon(ImageVector.vectorResource(R.drawable.png_tun_ai_svg_search_keyword_icon),
                null as String?, Modifier.size(20.dp), Color(4286216826L), composer, 3504, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
