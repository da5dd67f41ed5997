/*
 * Shows a collapsible caution section for an ebook. A header row holds a title with an info icon
 * on the left and an expand/collapse toggle on the right. One local `expanded` flag drives the
 * toggle label, the caret rotation and which body is shown. When collapsed, the body is a fixed
 * description; when expanded, each warning string appears as a chip, and the chips wrap across
 * rows.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
internal fun EbookDetailContentWarningSection(
    warnings: List<String>,
    modifier: Modifier = Modifier,
) {
    // The state is keyed on `warnings`, so passing a list that is not equal to the previous one
    // discards the flag and the section starts collapsed again. Recomposing with an equal list
    // keeps the user's choice.
    var expanded by remember(warnings) {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives this group all the width the toggle does not use. This pushes the
            // toggle to the right edge and lets a long title shrink instead of overlapping it.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(id = R.string.caution_section_title),
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                )
                // The icon has no content description and no click handler, so it is only
                // decorative.
                Icon(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    painter = painterResource(id = R.drawable.tunsdk_info_circle),
                    contentDescription = null,
                    tint = colorResource(id = R.color.color_icon_neutral_tertiary),
                )
            }

            // Only this inner row is clickable, so the tap target covers the label and the caret
            // but not the title.
            Row(
                modifier = Modifier.clickable { expanded = !expanded },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label names the action a tap will take: the collapse string while expanded,
                // the expand string while collapsed.
                TunTypographyText(
                    text = stringResource(
                        if (expanded) {
                            R.string.caution_detail_collapse
                        } else {
                            R.string.caution_detail_expand
                        },
                    ),
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(id = R.color.color_text_brand_default),
                )
                // The caret is drawn as it stands when collapsed and turned 180 degrees when
                // expanded. Both the angle and the label come from the same flag, so they always
                // match.
                Icon(
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(20.dp)
                        .rotate(
                            if (expanded) {
                                180f
                            } else {
                                0f
                            },
                        ),
                    painter = painterResource(id = R.drawable.tunsdk_caret_down),
                    contentDescription = null,
                    tint = colorResource(id = R.color.color_text_brand_default),
                )
            }
        }

        // While collapsed, the warnings themselves are never composed; only the generic
        // description shows, whatever the list holds.
        if (!expanded) {
            TunTypographyText(
                text = stringResource(id = R.string.caution_detail_description),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(id = R.color.color_text_neutral_primary),
            )
        } else {
            // FlowRow lays chips left to right and moves any chip that does not fit to a new line,
            // with 8dp gaps both between chips and between lines.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each list entry becomes one chip, so duplicates appear twice. Background is
                // applied before padding, so the rounded tinted area includes the 8dp by 4dp inner
                // space around the text.
                warnings.forEach { warning ->
                    TunTypographyText(
                        text = warning,
                        modifier = Modifier
                            .background(
                                color = colorResource(id = R.color.color_background_neutral_tertiary),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        token = TunTypographyTextToken.BodySmall,
                        color = colorResource(id = R.color.color_text_neutral_primary),
                    )
                }
            }
        }
    }
}
