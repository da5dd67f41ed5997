/*
 * Keeps the error state's retry label and a sample rendering of that state as shared lambdas on
 * one object.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Composable lambdas used by [AiCharacterAdditionalMemoryErrorState]: the retry button content and a preview. */
object `ComposableSingletons$AiCharacterAdditionalMemoryErrorStateKt` {
    /**
     * Shows the retry label in bodyMedium typography and needs a RowScope receiver to be invoked.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit =
        { Text(text = "ลองอีกครั้ง", style = MaterialTheme.typography.bodyMedium) }

    /**
     * Gives the error state a fixed message and an empty retry callback, so tapping retry does
     * nothing.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            AiCharacterAdditionalMemoryErrorState(
                "ไม่สามารถโหลดความทรงจำเพิ่มเติมได้",
                {},
            )
        }
}
