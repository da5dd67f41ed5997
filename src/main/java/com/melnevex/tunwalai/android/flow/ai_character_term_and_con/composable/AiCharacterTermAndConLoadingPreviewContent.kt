/*
 * Renders the loading composable with a fixed English label and no other input.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable

internal object AiCharacterTermAndConLoadingPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConLoading(loadingLabel = "Loading terms...")
    }
}
