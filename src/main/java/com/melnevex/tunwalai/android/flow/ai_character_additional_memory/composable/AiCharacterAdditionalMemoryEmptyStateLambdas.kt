/*
 * Holds two composable lambdas as fields of one object, so each is built once when the object
 * initializes and is then reused. The first is a styled text for a Row slot, and the second draws
 * the empty state as a sample.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/** Internal composable lambda holder for [AiCharacterAdditionalMemoryEmptyState]. */
object `ComposableSingletons$AiCharacterAdditionalMemoryEmptyStateKt` {
    /**
     * Shows a string resource at 20 sp in medium weight, colored through darkColorResource with
     * the night main-screen color. The RowScope receiver means it can only be invoked inside a
     * Row-shaped content slot.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = stringResource(id = 2132017257),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = R.color.colorMainScreenNight),
        )
    }

    /**
     * Passes true and a no-op callback, so drawing the empty state this way triggers no action.
     */
    internal val lambda_2: @Composable () -> Unit = {
        AiCharacterAdditionalMemoryEmptyState(true, {})
    }
}
