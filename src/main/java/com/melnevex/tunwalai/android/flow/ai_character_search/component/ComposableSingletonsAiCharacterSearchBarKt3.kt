/*
 * Draws the png_tun_ai_svg_filter_white vector as an Icon with no content description, using the
 * same tint and the same trailing integers as the mic icon body. Its key -1490592526 ties it to
 * lambda_3 in the singleton holder, so the search bar always receives this exact instance.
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

internal object `ComposableSingletons$AiCharacterSearchBarKt$3` : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1490592526, changed, -1,
                    "com.melnevex.tunwalai.android.flow.ai_character_search.component.ComposableSingletons\$AiCharacterSearchBarKt.lambda-3.<anonymous> (AiCharacterSearchBar.kt:118)")
            }
            // The drawable id is resolved only when this body runs; the id is not touched when the
            // singleton holder first creates the lambda.
            Icon(ImageVector.vectorResource(R.drawable.png_tun_ai_svg_filter_white),
                null as String?, null as Modifier?, Color(4292730333L), composer, 3120, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
