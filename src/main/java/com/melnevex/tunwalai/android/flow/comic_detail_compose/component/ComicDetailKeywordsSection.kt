/*
 * Renders a keyword section with a heading above a wrapping row of chips, one chip per keyword in
 * the UI model. Each chip passes its tap to onKeywordClick along with that keyword string. The
 * preview puts the section in the preview frame with three sample keywords.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailKeywordsSection(
    uiModel: ComicDetailKeywordsUiModel,
    onKeywordClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so the section always takes the full
    // width it is given. The heading and the chip row sit 8dp apart.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TunTypographyText(
            text = stringResource(2132019261),
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        // When the width runs out, chips wrap onto new lines, with 8dp between chips and between
        // rows.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Chips keep the list's order. An empty list leaves only the heading, and duplicate
            // keywords give duplicate chips.
            uiModel.keywords.forEach { keyword ->
                ComicDetailKeywordChip(keyword, onKeywordClick)
            }
        }
    }
}

@Preview(widthDp = 393, heightDp = 320, showBackground = true)
@Composable
private fun ComicDetailKeywordsSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailKeywordsSection(
            uiModel = ComicDetailKeywordsUiModel(
                keywords = listOf("สบายๆ", "fantasy", "saucy"),
            ),
            onKeywordClick = {},
        )
    }
}
