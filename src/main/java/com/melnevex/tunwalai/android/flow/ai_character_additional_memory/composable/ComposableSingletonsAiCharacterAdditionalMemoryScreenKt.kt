/*
 * Holds two shared lambdas: one turns SnackbarData into a CustomSnackbar, and one draws the whole
 * memory screen from the preview provider's filled state. Both are built once and reused.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.compose.CustomSnackbar
import com.melnevex.tunwalai.android.compose.CustomSnackbarVisuals
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.previews.AiCharacterAdditionalMemoryPreviewProvider

// Singleton composable lambdas: the snackbar content and the screen preview.
internal object `ComposableSingletons$AiCharacterAdditionalMemoryScreenKt` {
    /**
     * Takes the SnackbarData as its first argument, the shape of Material3 SnackbarHost's snackbar
     * slot.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<SnackbarData, Composer, Int, Unit> = composableLambdaInstance(
        -653628512,
        false,
        @Composable { snackbarData: SnackbarData ->
            val visuals = snackbarData.visuals
            // The safe cast means plain visuals, such as those from showSnackbar("Saved"), still
            // render and fall back to SnackbarType.Success. The theme is fixed to light.
            CustomSnackbar(
                visuals.message,
                (visuals as? CustomSnackbarVisuals)?.type ?: SnackbarType.Success,
                isDarkTheme = false
            )
        }
    ) as Function3<SnackbarData, Composer, Int, Unit>

    /**
     * Gives the screen a preview with fixed inputs.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -468675881,
        false,
        @Composable {
            // The new SnackbarHostState has nothing queued, so no snackbar appears. The ten
            // callbacks do nothing, so the preview stays static.
            AiCharacterAdditionalMemoryScreen(
                AiCharacterAdditionalMemoryPreviewProvider.filledState,
                false,
                false,
                emptySet(),
                null,
                null,
                SnackbarHostState(),
                {},
                {},
                { _ -> },
                { _ -> },
                {},
                {},
                { _ -> },
                {},
                {},
                {}
            )
        }
    ) as Function2<Composer, Int, Unit>
}
