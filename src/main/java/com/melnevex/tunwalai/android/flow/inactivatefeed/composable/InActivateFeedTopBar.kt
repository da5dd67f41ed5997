/*
 * Draws the top bar for the unactivated state. It shows a 56dp shadowed strip with a centered
 * logo, and at its end a coin button and a logout button. Below the strip is a line of text that
 * puts the given email into a string resource. Both clicks go straight to the caller's lambdas,
 * and the composable keeps no state of its own. The previews show it on a phone and on a tablet,
 * each in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.inactivatefeed.composable

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun InActivateFeedTopBar(
    email: String,
    onCoinClick: () -> Unit,
    onLogoutClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so full width and the toolbar background are added after
    // whatever the caller passes in.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorToolbar)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The shadow is applied to this box only, so the email line below sits outside the
        // elevated strip.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .shadow(elevation = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The logo is centered across the whole bar, independent of the buttons. Because its
            // contentDescription is null, accessibility services skip it.
            Image(
                painter = painterResource(id = R.drawable.logo_tw),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(width = 58.dp, height = 32.dp)
            )
            // The logo and this row are both children of the same Box. Each is aligned on its own,
            // and neither takes space from the other.
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The modifiers run size, then clickable, then padding. The touch target is the
                // full 46dp, and the icon draws in 46 - 2×8 = 30dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_coin),
                    contentDescription = stringResource(id = R.string.global_coin),
                    modifier = Modifier
                        .size(46.dp)
                        .clickable(onClick = onCoinClick)
                        .padding(8.dp)
                )
                // This uses the same order as the coin button: a 48dp touch target with 6dp
                // padding, so the icon draws in 36dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_toolbar_logout_1),
                    contentDescription = stringResource(id = R.string.global_logout),
                    modifier = Modifier
                        .size(48.dp)
                        .clickable(onClick = onLogoutClick)
                        .padding(6.dp)
                )
            }
        }
        // The email fills the format argument of the string resource.
        TunTypographyText(
            text = stringResource(id = R.string.dashboard_unactivated_email, email),
            token = TunTypographyTextToken.BodySmallStrong,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            color = colorResource(id = R.color.colorBlackDayNight)
        )
    }
}

/**
 * The dark previews leave out showBackground.
 */
@Preview(name = "Phone - Day", showBackground = true, device = Devices.PIXEL_6_PRO)
@Preview(name = "Phone - Dark", device = Devices.PIXEL_6_PRO, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", showBackground = true, device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet - Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun InActivateFeedTopBarPreview() {
    InActivateFeedTopBar(
        email = "member@example.com",
        onCoinClick = {},
        onLogoutClick = {}
    )
}
