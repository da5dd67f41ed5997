/*
 * Renders a list of introduction segments as a full-width vertical column, drawing each segment in
 * list order with the composable that matches its model type. Paragraphs receive the text and link
 * colours; paragraphs and embeds share the same URL callback, so link taps from either end up in
 * one handler.
 */
package com.melnevex.tunwalai.android.flow.common.ui.component.introduction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionEmbedUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionImageUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel

@Composable
fun DetailIntroductionContent(
    segments: List<DetailIntroductionSegmentUiModel>,
    textColor: Color,
    linkColor: Color,
    onUrlClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Segments are placed 8.dp apart and left-aligned, and the caller's modifier is kept with full
    // width added on top of it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Images take only their model, so colours and the click callback never reach them.
        segments.forEach { segment ->
            when (segment) {
                is DetailIntroductionParagraphUiModel -> DetailIntroductionParagraph(
                    uiModel = segment,
                    defaultTextColor = textColor,
                    linkTextColor = linkColor,
                    onUrlClick = onUrlClick,
                    modifier = Modifier.fillMaxWidth(),
                )

                is DetailIntroductionImageUiModel -> DetailIntroductionImage(segment)
                is DetailIntroductionEmbedUiModel -> DetailIntroductionEmbed(segment, onUrlClick)
            }
        }
    }
}
