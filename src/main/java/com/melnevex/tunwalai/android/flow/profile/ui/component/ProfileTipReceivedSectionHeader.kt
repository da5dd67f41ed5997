/*
 * Draws a one-line section header row: a heading-style title on the left and, only when a click
 * handler is given, a tappable label with a chevron on the right. SpaceBetween pushes the two
 * groups to opposite edges. Passing null for onClick leaves the title alone in the row.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
internal fun ProfileTipReceivedSectionHeader(
    title: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The fixed 24dp height, together with CenterVertically, keeps the title and the action
    // vertically centered on one shared line.
    Row(
        modifier = modifier.height(24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // With maxLines = 1 and softWrap = false, a long title stays on a single line instead of
        // wrapping and growing past the row's fixed height.
        TunTypographyText(
            text = title,
            token = TunTypographyTextToken.HeadingMedium,
            color = colorResource(R.color.color_text_neutral_primary),
            maxLines = 1,
            softWrap = false,
        )

        // This null check both decides whether the action is shown and smart-casts onClick to a
        // non-null value, which clickable requires.
        if (onClick != null) {
            // The click modifier sits on this inner row, so the label and the chevron form one tap
            // target while the title does not respond to taps.
            Row(
                modifier = Modifier.clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                TunTypographyText(
                    text = stringResource(R.string.display_all),
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_default),
                    maxLines = 1,
                    softWrap = false,
                )

                // contentDescription is null because the icon only decorates the text label beside
                // it, which already carries the meaning for accessibility.
                Image(
                    painter = painterResource(R.drawable.icon_chevron_right_brand_line),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.color_icon_brand_default)),
                )
            }
        }
    }
}

/**
 * The preview passes a non-null onClick so that the action label and chevron are drawn.
 */
@Preview(name = "Section Header")
@Composable
private fun ProfileTipReceivedSectionHeaderPreview() {
    ProfileTipReceivedSectionHeader(
        title = "อันดับทิปสูงสุด",
        onClick = {},
    )
}
