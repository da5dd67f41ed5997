/*
 * Renders a collapsible content-warning section for the comic detail screen. It shows a header row
 * with a title, an info icon and a see-all/see-less toggle, and, only while expanded, a
 * description followed by one chip per warning string. The only state is a local expanded flag.
 * Tapping the toggle row flips it, which recomposes the label, rotates the chevron and adds or
 * removes the body. The caller supplies the warnings through ComicDetailContentWarningUiModel and
 * an optional modifier, which is applied to the outer column before its own width and padding.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailContentWarningSection(
    uiModel: ComicDetailContentWarningUiModel,
    modifier: Modifier = Modifier,
) {
    // Starts collapsed on every first composition, and because it uses remember rather than a
    // saveable variant, the section returns to collapsed whenever it leaves and re-enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // Read during composition, so flipping expanded recomposes and swaps between the see-less and
    // see-all strings, for example false shows see-all.
    val toggleLabel = stringResource(if (expanded) R.string.comic_detail_see_less else R.string.comic_detail_see_all)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title group all width not taken by the toggle, which pushes the
            // toggle to the end edge even with a short title.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(R.string.comic_detail_content_warning_title),
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                )
                Icon(
                    painter = painterResource(R.drawable.ic_info_bold),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    tint = colorResource(R.color.color_icon_neutral_tertiary),
                )
            }
            // The whole row, both label and chevron, is the tap target, and each tap inverts
            // expanded, so two taps return to the collapsed layout.
            Row(
                modifier = Modifier.clickable { expanded = !expanded },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = toggleLabel,
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_default),
                )
                // Shares the brand text colour with the label so both parts of the toggle look
                // alike.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_down),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(20.dp)
                        .rotate(if (expanded) 180f else 0f),
                    tint = colorResource(R.color.color_text_brand_default),
                )
            }
        }
        // Collapsed, only the header row is laid out, so the column's 8 dp spacing applies just
        // between the header and these two children.
        if (expanded) {
            TunTypographyText(
                text = stringResource(R.string.comic_detail_content_warning_description),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(R.color.color_text_neutral_primary),
                style = TextStyle(lineHeight = 21.sp),
            )
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each warning becomes a chip marked selected, in list order, and FlowRow wraps
                // chips onto new lines with 8 dp gaps. With an empty list the description still
                // shows above an empty row.
                uiModel.warnings.forEach { warning ->
                    ComicDetailKeywordChip(
                        keyword = warning,
                        onClick = {},
                        selected = true,
                    )
                }
            }
        }
    }
}

/**
 * Opens collapsed because expanded starts false, so the three sample warnings appear only after
 * toggling in an interactive preview.
 */
@Preview
@Composable
private fun ComicDetailContentWarningSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailContentWarningSection(
            uiModel = ComicDetailContentWarningUiModel(
                warnings = listOf("ความรุนแรง", "คำหยาบ", "เนื้อหาผู้ใหญ่"),
            ),
        )
    }
}
