/*
 * Draws a full-width, 45dp-tall header bar with a back button, a centered title and a bottom
 * divider. All three children sit in one Box, so they overlap and are placed only by their
 * alignment. Tapping the 44dp square that holds the left-arrow icon calls onBackClick.
 */
package com.melnevex.tunwalai.android.flow.explore_list.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ExploreListTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children are centered by default. The back button and the divider override this with their
    // own align, while the title relies on the default centering.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 44dp square makes the tap area much larger than the 20dp icon inside it. Because
        // clickable comes after size, the whole square responds to taps, not just the icon.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(44.dp)
                .clickable(onClick = onBackClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_tun_arrow_left2),
                contentDescription = "ย้อนกลับ",
                modifier = Modifier.size(20.dp),
                tint = colorResource(R.color.color_icon_neutral_primary),
            )
        }

        // The 48dp horizontal padding on each side is wider than the 44dp back button. This keeps
        // the centered title from running under the button and keeps it centered on the bar. A
        // long title is cut to one line and ends with an ellipsis.
        TunTypographyText(
            text = title,
            token = TunTypographyTextToken.HeadingMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.dp),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // This child is declared last, so it draws on top along the bottom edge as a 1dp divider
        // line.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.color_border_neutral_subtle)),
        )
    }
}
