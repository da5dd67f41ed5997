/*
 * Holds a composable lambda that turns Material3 snackbar data into the app's own custom snackbar,
 * which is shown without a close button.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.compose.CustomSnackbarVisuals
import com.melnevex.tunwalai.android.compose.CustomSnackbar
import com.melnevex.tunwalai.android.compose.SnackbarType

object `ComposableSingletons$AiCharacterYourRoleScreenKt` {
    /**
     * Only visuals created as CustomSnackbarVisuals carry a type, so a snackbar shown with a plain
     * message falls back to the success style; only the message text is read from the visuals.
     */
    internal val lambda_1: @Composable (SnackbarData) -> Unit =
        { snackbarData: SnackbarData ->
            val visuals = snackbarData.visuals
            val type = (visuals as? CustomSnackbarVisuals)?.type ?: SnackbarType.Success
            CustomSnackbar(
                text = visuals.message,
                snackbarType = type,
                isButtonClosable = false,
            )
        }
}
