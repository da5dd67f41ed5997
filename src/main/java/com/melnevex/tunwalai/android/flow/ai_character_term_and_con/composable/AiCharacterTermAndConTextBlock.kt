/*
 * Renders one text block of the terms screen by passing the block's styled text to
 * AiCharacterTermAndConRichText at a fixed 18sp size with the gray900 color resource. It turns the
 * model's own alignment value into a Compose TextAlign. Only the caller's modifier affects layout.
 * A private preview shows a long, centered sample block inside the preview block container.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConStyledTextUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextAlignment
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewBlockContainer

@Composable
fun AiCharacterTermAndConTextBlock(
    uiModel: AiCharacterTermAndConTextBlockUiModel,
    modifier: Modifier = Modifier,
) {
    // The color comes from darkColorResource rather than being fixed in code, so it is resolved
    // from the shared gray900 resource.
    AiCharacterTermAndConRichText(
        styledText = uiModel.text,
        color = darkColorResource(colorRes = R.color.colorGray900),
        textAlign = when (uiModel.alignment) {
            AiCharacterTermAndConTextAlignment.Start -> TextAlign.Start
            AiCharacterTermAndConTextAlignment.Center -> TextAlign.Center
            AiCharacterTermAndConTextAlignment.End -> TextAlign.End
        },
        modifier = modifier,
        fontSize = 18.sp,
    )
}

@Composable
private fun AiCharacterTermAndConTextBlockPreview() {
    AiCharacterTermAndConPreviewBlockContainer {
        // The sample text mixes inline <b> and <i> tags and passes an empty spans list, with
        // Center alignment, so the preview shows how a long paragraph wraps when centered.
        AiCharacterTermAndConTextBlock(
            uiModel = AiCharacterTermAndConTextBlockUiModel(
                id = "text-preview",
                text = AiCharacterTermAndConStyledTextUiModel(
                    "<b>Lorem ipsum dolor sit amet, consetetur sadipscing elitr,</b> sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. <i>At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren,</i> no sea takimata sanctus est Lorem ipsum dolor sit amet.",
                    spans = emptyList(),
                ),
                alignment = AiCharacterTermAndConTextAlignment.Center,
            )
        )
    }
}
