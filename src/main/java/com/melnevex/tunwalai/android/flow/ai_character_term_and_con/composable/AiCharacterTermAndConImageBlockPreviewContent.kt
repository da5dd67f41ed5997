/*
 * Renders the image block composable with the provider's image sample as its only input, with no
 * callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConImageBlockPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConImageBlock(uiModel = AiCharacterTermAndConPreviewProvider.imageBlock)
    }
}
