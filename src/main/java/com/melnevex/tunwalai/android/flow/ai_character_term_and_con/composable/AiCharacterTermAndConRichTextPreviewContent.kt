/*
 * Renders the rich text composable with the provider's styled text sample.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConRichTextPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConRichText(
            styledText = AiCharacterTermAndConPreviewProvider.richText,
            color = Color.White,
        )
    }
}
