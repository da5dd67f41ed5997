/*
 * Renders the error composable with a fixed English message and close label.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object AiCharacterTermAndConErrorPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConError(
            message = "Preview mode: regulation content is unavailable.",
            closeLabel = "Close",
            onCloseClick = remember { {} },
        )
    }
}
