/*
 * Renders the quote block composable directly with the provider's quote sample, which the block
 * content preview also uses.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConQuoteBlockPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConQuoteBlock(uiModel = AiCharacterTermAndConPreviewProvider.quoteBlock)
    }
}
