/*
 * Supplies a composable snackbar renderer that turns SnackbarData into a CustomSnackbar and reads
 * the snackbar type from CustomSnackbarVisuals when the caller posted one.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.compose.CustomSnackbar
import com.melnevex.tunwalai.android.compose.CustomSnackbarVisuals
import com.melnevex.tunwalai.android.compose.SnackbarType

// Helper for type-safe access to CustomSnackbarVisuals properties
private val SnackbarData.customVisuals: CustomSnackbarVisuals?
    get() = visuals as? CustomSnackbarVisuals

object `ComposableSingletons$AiCharacterChatHistoryScreenKt` {
    /**
     * If the visuals are not CustomSnackbarVisuals, the type falls back to SnackbarType.Success.
     * The message comes from the plain visuals in either case.
     */
    internal val snackbar: @Composable (SnackbarData) -> Unit = {
        val customVisuals = it.customVisuals
        CustomSnackbar(
            it.visuals.message,
            customVisuals?.type ?: SnackbarType.Success,
            Modifier,
            false
        )
    }
}
