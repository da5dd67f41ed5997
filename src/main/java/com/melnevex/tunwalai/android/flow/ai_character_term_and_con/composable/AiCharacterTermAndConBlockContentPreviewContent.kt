/*
 * Renders the block content composable with the shared quote block sample, so the same data can be
 * compared with the dedicated quote block preview.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConBlockContentPreviewContent {
    @Composable
    operator fun invoke() {
        // Only the block is passed; there are no callbacks or state.
        AiCharacterTermAndConBlockContent(
            block = AiCharacterTermAndConPreviewProvider.quoteBlock,
        )
    }
}
