/*
 * Draws a dimming layer over whatever it is placed on, with a clock icon and a coming-soon heading
 * centred inside it. One Column fills the available space and paints black at half opacity behind
 * its children. It stacks the icon above the text, centred both ways. Both are tinted with the
 * static white colour, so they stay readable on the dark layer.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ComicDetailClosingPurchaseOverlay(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null content description marks the icon as decorative for accessibility; the heading
        // below it carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_clock),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = colorResource(R.color.color_text_static_white),
        )

        TunTypographyText(
            text = stringResource(R.string.comic_detail_comic_coming_soon),
            token = TunTypographyTextToken.HeadingLarge,
            color = colorResource(R.color.color_text_static_white),
        )
    }
}
