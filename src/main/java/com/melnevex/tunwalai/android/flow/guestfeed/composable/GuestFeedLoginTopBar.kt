/*
 * Draws a fixed 64dp guest-feed top bar with the brand logo at the start and a pill-shaped sign-in
 * label at the end that calls onLoginClick, over a 1dp bottom divider. It keeps no state of its
 * own, and the caller owns what a tap does.
 */
package com.melnevex.tunwalai.android.flow.guestfeed.composable

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * The caller's modifier is applied first, so width and height set here take effect after anything
 * the caller passes.
 */
@Composable
fun GuestFeedLoginTopBar(
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(R.color.color_base_bg_base)),
    ) {
        // The 16dp padding leaves an inner area 32dp tall (64 − 2 × 16), which exactly fits the
        // 32dp logo height.
        Box(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            // A null contentDescription makes screen readers skip the logo as decorative.
            Image(
                painter = painterResource(R.drawable.img_tunwalai_logo_brand),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(width = 58.dp, height = 32.dp),
            )
            // Clipping before clickable keeps the ripple inside the pill. The 999dp corner radius
            // exceeds half the label's height, so both ends stay fully round. Clickable and
            // background come before padding, so the tap target and the filled area both include
            // the 12dp by 2dp inset.
            TunTypographyText(
                text = stringResource(R.string.sign_in),
                token = TunTypographyTextToken.ActionLargeStrong,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(999.dp))
                    .clickable(onClick = onLoginClick)
                    .background(colorResource(R.color.color_background_brand_default))
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                color = colorResource(R.color.colorTextWhiteDayNight),
            )
        }

        // Aligned to the outer Box's bottom edge, the divider overlaps the bar's last 1dp rather
        // than adding height.
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(R.color.color_border_neutral_subtle),
        )
    }
}

@Preview(name = "Phone - Day", showBackground = true, device = "id:pixel_6_pro")
@Preview(name = "Phone - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, device = "id:pixel_6_pro")
@Preview(name = "Tablet - Day", showBackground = true, device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun GuestFeedLoginTopBarPreview() {
    // The no-op click is enough for rendering previews.
    GuestFeedLoginTopBar(onLoginClick = {})
}
