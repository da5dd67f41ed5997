/*
 * Renders the divider block composable alone; it takes no arguments, so no sample data is needed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable

internal object AiCharacterTermAndConDividerBlockPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConDividerBlock()
    }
}
