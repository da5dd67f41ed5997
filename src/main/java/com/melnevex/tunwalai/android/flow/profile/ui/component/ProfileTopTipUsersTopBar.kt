/*
 * Draws a full-width, 56dp-tall bar with the profile tip title centred and a close icon at the
 * right edge. The only interaction is tapping the icon, which calls onClose, so the caller decides
 * what closing does. Colours come from resources, so the bar follows the day or night theme.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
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

/**
 * The caller's modifier is applied before the fixed width, height and background, so it can add
 * outer behaviour but the bar always keeps its 56dp height.
 */
@Composable
fun ProfileTopTipUsersTopBar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both children are aligned inside this one Box rather than placed side by side, so the title
    // is centred across the whole bar width regardless of the icon.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = colorResource(R.color.color_base_bg_base)),
        contentAlignment = Alignment.TopStart
    ) {
        TunTypographyText(
            text = stringResource(id = R.string.shared_models__profile_top_tip_title),
            token = TunTypographyTextToken.BodyBaseStrong,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary)
        )

        // CenterEnd with 16dp end padding keeps the icon vertically centred in the 56dp bar and
        // 16dp in from the right edge.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Close icon placed at the end
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onClose),
                tint = colorResource(R.color.color_icon_neutral_secondary)
            )
        }
    }
}

/**
 * The two previews use the same 402dp width, and the second sets night mode so the colour
 * resources resolve to their dark variants.
 */
@Preview(name = "Top Bar - Day", widthDp = 402)
@Preview(
    name = "Top Bar - Dark",
    widthDp = 402,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun ProfileTopTipUsersTopBarPreview() {
    // onClose is an empty lambda here, so tapping the icon in a preview does nothing.
    ProfileTopTipUsersTopBar(onClose = {})
}
