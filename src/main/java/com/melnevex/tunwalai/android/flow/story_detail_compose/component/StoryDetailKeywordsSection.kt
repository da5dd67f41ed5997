/*
 * Renders the keywords section of the story detail screen: a heading from a string resource, then
 * each keyword from the UI model as a chip in a row that wraps. The click callback passes
 * unchanged to every chip, so the caller decides what a keyword click does.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailKeywordsSection(
    uiModel: StoryDetailKeywordsUiModel,
    onKeywordClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with fillMaxWidth, so the section always spans its parent,
    // with 8 dp between heading and row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TunTypographyText(
            text = stringResource(id = R.string.story_detail_keywords_section_title),
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(id = com.melnevex.shared.models.R.color.color_text_neutral_primary),
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keywords are drawn in list order and duplicates are kept. An empty list still shows
            // the heading above an empty row.
            uiModel.keywords.forEach { keyword ->
                StoryDetailKeywordChip(
                    keyword,
                    onKeywordClick,
                )
            }
        }
    }
}

/**
 * Preview only: wraps the section in the shared preview frame with sample keywords and a click
 * handler that does nothing.
 */
@Preview
@Composable
private fun StoryDetailKeywordsSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailKeywordsSection(
            uiModel = StoryDetailPreviewData.keywordsUiModel(),
            onKeywordClick = {},
        )
    }
}
