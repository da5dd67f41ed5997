/*
 * Renders a collapsible content-warning block for a story detail screen. It shows a header with a
 * title, an info icon and an expand/collapse toggle. Only while expanded does it show a
 * description and one keyword chip per warning string in the UI model. A single local flag, which
 * starts collapsed and flips on each tap of the toggle, drives the toggle label, the chevron
 * rotation and whether the body is composed.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailContentWarningSection(
    uiModel: StoryDetailContentWarningUiModel,
    modifier: Modifier = Modifier,
) {
    // Held with remember, not rememberSaveable, so the section returns to collapsed whenever it
    // leaves composition or the activity is recreated.
    var isOpen by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The weighted left group takes all the width the toggle does not need, which pushes the
        // toggle to the trailing edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(com.melnevex.tunwalai.android.flow.story_detail_compose.R.string.story_detail_content_warning_title),
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    includeFontPadding = false,
                )
                Icon(
                    painter = painterResource(com.melnevex.tunwalai.android.flow.story_detail_compose.R.drawable.ic_circle_info),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    tint = colorResource(R.color.color_icon_neutral_tertiary),
                )
            }
            // The whole label-plus-chevron row is the tap target, so tapping either the text or
            // the icon flips the state.
            Row(
                modifier = Modifier
                    .clickable {
                        isOpen = !isOpen
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label swaps between the shared collapse and expand strings. It reads the
                // same flag as the chevron rotation, so the two always agree.
                TunTypographyText(
                    text = stringResource(if (isOpen) R.string.label_collapse else R.string.label_expand),
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_default),
                    includeFontPadding = false,
                )
                // One down-pointing drawable serves both states, and a 180-degree rotation makes
                // it point up while open.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_down),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(20.dp)
                        .rotate(if (isOpen) 180f else 0f),
                    tint = colorResource(R.color.color_text_brand_default),
                )
            }
        }

        // While collapsed, the description and chips are left out of composition rather than
        // hidden, so they take no layout space until opened.
        if (isOpen) {
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.flow.story_detail_compose.R.string.story_detail_content_warning_description),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(R.color.color_text_neutral_primary),
                includeFontPadding = false,
                style = TextStyle(
                    lineHeight = 21.sp,
                ),
            )

            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips follow list order and wrap onto new lines of the flow row. With an empty
                // list the flow row is still a column child, so the column's 8 dp spacing still
                // follows the description.
                uiModel.warnings.forEach { warning ->
                    StoryDetailKeywordChip(
                        keyword = warning,
                        onClick = {},
                    )
                }
            }
        }
    }
}

/**
 * The preview renders on a fixed 393 by 491 dp canvas. It starts collapsed, so the sample warnings
 * appear only after toggling in interactive mode.
 */
@Preview(showBackground = true, widthDp = 393, heightDp = 491)
@Composable
private fun StoryDetailContentWarningSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailContentWarningSection(
            uiModel = StoryDetailContentWarningUiModel(
                warnings = listOf(
                    "วาจารุนแรง",
                    "ความรุนแรง/เนื้อหา 18+",
                ),
            ),
        )
    }
}
