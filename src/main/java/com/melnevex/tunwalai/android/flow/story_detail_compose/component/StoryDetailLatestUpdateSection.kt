/*
 * Renders a full-width column of optional publish-date and update-date rows, framed by dividers.
 * Each row is a heading label on the left with the date text pushed to the right.
 * StoryDetailLatestUpdateUiModel supplies both strings, and a null string drops its row. A middle
 * divider appears only when both rows show, and the section always starts and ends with a divider.
 * The preview draws it with both dates set.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
public fun StoryDetailLatestUpdateSection(
    uiModel: StoryDetailLatestUpdateUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StoryDetailSectionDivider()

        Spacer(modifier = Modifier.height(12.dp))

        // A null publishText renders no row. With both fields null, the section is just the top
        // divider, the 12dp spacer and the bottom divider's 12dp top padding, so the two dividers
        // sit 24dp apart.
        uiModel.publishText?.let { publishText ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                TunTypographyText(
                    text = stringResource(id = R.string.publish_date),
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                )

                // weight(1f) gives the date all the width left after the label, and TextAlign.End
                // right-aligns it inside that space.
                TunTypographyText(
                    text = publishText,
                    token = TunTypographyTextToken.BodyBase,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                )
            }
        }

        // Checking both fields means a lone row never gets an extra divider; the spacer restores
        // the 12dp gap above the update row.
        if (uiModel.publishText != null && uiModel.updateText != null) {
            StoryDetailSectionDivider(modifier = Modifier.padding(top = 12.dp))
            Spacer(modifier = Modifier.height(12.dp))
        }

        uiModel.updateText?.let { updateText ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                TunTypographyText(
                    text = stringResource(id = R.string.update_date),
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                )

                TunTypographyText(
                    text = updateText,
                    token = TunTypographyTextToken.BodyBase,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                )
            }
        }

        // This closing divider is unconditional, and its top padding sets the 12dp gap below
        // whichever row came last.
        StoryDetailSectionDivider(modifier = Modifier.padding(top = 12.dp))
    }
}

@Preview
@Composable
private fun StoryDetailLatestUpdateSectionPreview() {
    StoryDetailPreviewFrame {
        // Both dates are set, so the preview shows both rows with the middle divider.
        StoryDetailLatestUpdateSection(
            uiModel = StoryDetailLatestUpdateUiModel(
                updateText = "06 พฤษภาคม 2569",
                publishText = "06 พฤษภาคม 2569",
            ),
        )
    }
}
