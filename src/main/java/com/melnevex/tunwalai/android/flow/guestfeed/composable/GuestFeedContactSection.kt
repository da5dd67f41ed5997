/*
 * Shows a centered contact block: a heading above a row of three tappable 56dp icons, and each
 * icon sends its tap to its own caller-supplied lambda. All three callbacks default to no-ops, so
 * the section can be placed, as the previews do, without wiring any taps. The heading colour
 * follows the device's night mode. Layout width and padding are fixed here, and the caller's
 * modifier can only add to them.
 */
package com.melnevex.tunwalai.android.flow.guestfeed.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun GuestFeedContactSection(
    modifier: Modifier = Modifier,
    onFacebookClick: () -> Unit = {},
    onLineClick: () -> Unit = {},
    onTwitterClick: () -> Unit = {},
) {
    // The colour is chosen by the device's night-mode setting, not by any theme wrapped around
    // this composable. Dark mode gives colorBlue100 and light mode gives colorGray900.
    val labelColor =
        if (isSystemInDarkTheme()) colorResource(R.color.colorBlue100) else colorResource(R.color.colorGray900)
    // The caller's modifier comes first, and fillMaxWidth and 16dp vertical padding are chained
    // after it, so anything the caller passes is applied before these.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunTypographyText(
            text = stringResource(com.melnevex.shared.models.R.string.detail_contact_section_title),
            token = TunTypographyTextToken.HeadingSmall,
            textAlign = TextAlign.Center,
            color = labelColor,
        )

        // The Row has no spacing, so the three icons sit edge to edge: 3 × 56 = 168dp wide,
        // centered within the column.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clickable is chained after size, so the touch area is exactly the 56dp image. The
            // contentDescription values are literal English strings, not string resources, so they
            // are not localized.
            Image(
                painter = painterResource(R.drawable.ic_facebook),
                contentDescription = "Facebook",
                modifier = Modifier
                    .size(56.dp)
                    .clickable(onClick = onFacebookClick),
            )
            Image(
                painter = painterResource(R.drawable.img_line),
                contentDescription = "Line",
                modifier = Modifier
                    .size(56.dp)
                    .clickable(onClick = onLineClick),
            )
            Image(
                painter = painterResource(R.drawable.ic_twitter),
                contentDescription = "Twitter",
                modifier = Modifier
                    .size(56.dp)
                    .clickable(onClick = onTwitterClick),
            )
        }
    }
}

/**
 * Four previews cover phone and tablet in day and night mode. Only the day variants set
 * showBackground.
 */
@Composable
@Preview(
    name = "Phone - Day",
    device = "id:pixel_6_pro",
    showBackground = true,
)
@Preview(
    name = "Phone - Dark",
    device = "id:pixel_6_pro",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Tablet - Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
)
@Preview(
    name = "Tablet - Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
private fun GuestFeedContactSectionPreview() {
    // All callbacks are left at their no-op defaults, so taps in the preview do nothing.
    GuestFeedContactSection()
}
