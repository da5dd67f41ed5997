/*
 * Renders a quoted passage as a full-width, centered column: a divider row, the styled quote text,
 * then the same divider row again. The text goes to AiCharacterTermAndConRichText together with
 * its span list, and this block fixes the color, 18 sp size, italics and centered alignment. The
 * private QuoteDivider draws two lines that share the row's width around a quote icon. A private
 * preview wraps a sample block in the preview container.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FormatQuote
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConQuoteBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConStyledTextUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewBlockContainer

@Composable
fun AiCharacterTermAndConQuoteBlock(
    uiModel: AiCharacterTermAndConQuoteBlockUiModel,
    modifier: Modifier = Modifier,
) {
    // The 12 dp spacing separates the divider, the text and the divider. Horizontal centering
    // keeps the text in the middle when it is narrower than the column.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        QuoteDivider()

        // Every quote gets the same base style here. Any spans in the model are passed along with
        // the text.
        AiCharacterTermAndConRichText(
            styledText = uiModel.text,
            color = darkColorResource(R.color.colorGray900),
            fontSize = 18.sp,
            italic = true,
            textAlign = TextAlign.Center,
        )

        QuoteDivider()
    }
}

@Composable
private fun QuoteDivider() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Both lines have weight 1f, so they split the width left after the icon and the two 12 dp
        // gaps equally, which keeps the icon centered. For example, a 360 dp row with a 24 dp icon
        // leaves 312 dp, or 156 dp for each line.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = darkColorResource(R.color.colorGray500),
        )
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            imageVector = Icons.Rounded.FormatQuote,
            contentDescription = null,
            tint = darkColorResource(R.color.colorGray700),
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = darkColorResource(R.color.colorGray500),
        )
    }
}

@Composable
private fun AiCharacterTermAndConQuoteBlockPreview() {
    AiCharacterTermAndConPreviewBlockContainer {
        // The spans list is empty, so the sample text shows only the block's base style.
        AiCharacterTermAndConQuoteBlock(
            uiModel =
                AiCharacterTermAndConQuoteBlockUiModel(
                    id = "quote-preview",
                    text = AiCharacterTermAndConStyledTextUiModel(
                        text = "ยิ่งห่างไกลเท่าไทักใกล้มันมากเท่านั้น",
                        spans = emptyList(),
                    ),
                ),
        )
    }
}
