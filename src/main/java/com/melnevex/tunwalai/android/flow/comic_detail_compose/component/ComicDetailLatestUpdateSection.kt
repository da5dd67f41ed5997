/*
 * Renders the latest-update block of the comic detail screen from a two-field UI model. It shows a
 * publish row and an update row, each with a heading label on the left and its value aligned to
 * the right. Top and bottom dividers are always drawn. Each row appears only when its text is
 * non-null, and a middle divider appears only when both rows do.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * The caller supplies formatted strings, and each text is passed to TunTypographyText unchanged.
 */
@Composable
fun ComicDetailLatestUpdateSection(
    uiModel: ComicDetailLatestUpdateUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        ComicDetailSectionDivider()
        // Each row starts 12 dp below a divider, so this spacer matches the one placed after the
        // middle divider.
        Spacer(modifier = Modifier.height(12.dp))
        // A null publishText drops the whole row, label included, rather than showing the label
        // with a blank value.
        uiModel.publishText?.let { publishText ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                TunTypographyText(
                    text = stringResource(R.string.ct_detail_new_comic_publish_date),
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    includeFontPadding = false,
                )
                // weight(1f) gives the value all the width left after the label, so TextAlign.End
                // pushes it against the right edge.
                TunTypographyText(
                    text = publishText,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_primary),
                    textAlign = TextAlign.End,
                    modifier = Modifier.weight(1f),
                    includeFontPadding = false,
                )
            }
        }
        // The divider between the two rows is only shown when both are present
        if (uiModel.publishText != null && uiModel.updateText != null) {
            ComicDetailSectionDivider(modifier = Modifier.padding(top = 12.dp))
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Same layout as the publish row; when publishText is null, this row sits directly under
        // the top divider and spacer.
        uiModel.updateText?.let { updateText ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                TunTypographyText(
                    text = stringResource(R.string.ct_detail_new_comic_latest_update),
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    includeFontPadding = false,
                )
                TunTypographyText(
                    text = updateText,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_primary),
                    textAlign = TextAlign.End,
                    modifier = Modifier.weight(1f),
                    includeFontPadding = false,
                )
            }
        }
        // Drawn even when both texts are null, leaving two dividers 24 dp apart: the 12 dp spacer
        // plus this 12 dp top padding.
        ComicDetailSectionDivider(modifier = Modifier.padding(top = 12.dp))
    }
}

@Composable
private fun ComicDetailLatestUpdateSectionPreview() {
    ComicDetailPreviewFrame {
        // Both texts are set, so this shows both rows and the middle divider.
        ComicDetailLatestUpdateSection(
            uiModel = ComicDetailLatestUpdateUiModel(
                updateText = "27 Mar 2026 , 15:15 น.",
                publishText = "21 May 2007 , 10:26 น.",
            ),
        )
    }
}
