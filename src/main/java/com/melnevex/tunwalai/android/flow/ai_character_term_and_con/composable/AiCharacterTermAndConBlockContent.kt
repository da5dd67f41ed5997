/*
 * Draws one block of the terms-and-conditions content by choosing a renderer from the block's
 * runtime type. Callers pass any block UI model and get the matching text, quote, image or divider
 * composable. The preview only shows the shared preview container with no block inside.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConDividerBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConImageBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConQuoteBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewBlockContainer

@Composable
internal fun AiCharacterTermAndConBlockContent(
    block: AiCharacterTermAndConBlockUiModel,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is passed unchanged to whichever renderer matches, so outer layout
    // settings reach every kind of block.
    when (block) {
        is AiCharacterTermAndConTextBlockUiModel -> {
            AiCharacterTermAndConTextBlock(modifier = modifier, uiModel = block)
        }

        is AiCharacterTermAndConQuoteBlockUiModel -> {
            AiCharacterTermAndConQuoteBlock(modifier = modifier, uiModel = block)
        }

        is AiCharacterTermAndConImageBlockUiModel -> {
            AiCharacterTermAndConImageBlock(modifier = modifier, uiModel = block)
        }

        is AiCharacterTermAndConDividerBlockUiModel -> {
            // The divider takes no ui model because it draws a fixed line from constants alone.
            AiCharacterTermAndConDividerBlock(modifier = modifier)
        }
    }
}

/**
 * The preview lambda is empty, so it shows only the preview container itself.
 */
@Composable
private fun AiCharacterTermAndConBlockContentPreview() = AiCharacterTermAndConPreviewBlockContainer { }
