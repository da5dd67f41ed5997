/*
 * Holds two composable lambdas: one draws snackbars for the forbidden-words screen, and the other
 * draws that screen from the preview provider's filled state with fixed flags and do-nothing
 * callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.compose.CustomSnackbar
import com.melnevex.tunwalai.android.compose.CustomSnackbarVisuals
import com.melnevex.tunwalai.android.compose.SnackbarType

internal object `ComposableSingletons$AiCharacterForbiddenWordsScreenKt` {

    /**
     * Visuals that are not CustomSnackbarVisuals, or that carry no type, fall back to
     * SnackbarType.Success, while the message is always read from the generic visuals.
     */
    internal val lambda_1: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
        val visual = snackbarData.visuals as? CustomSnackbarVisuals
        val type = visual?.type ?: SnackbarType.Success

        CustomSnackbar(snackbarData.visuals.message, type, Modifier, false)
    }

    /**
     * Arguments are passed by position, so their order must match the screen's parameter list, and
     * a new SnackbarHostState is built each time this runs.
     */
    internal val lambda_2: @Composable () -> Unit = {
        val state =
            com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.previews.AiCharacterForbiddenWordsPreviewProvider.filledState

        AiCharacterForbiddenWordsScreen(
            state,
            false,
            false,
            kotlin.collections.emptySet(),
            null,
            null,
            androidx.compose.material3.SnackbarHostState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
