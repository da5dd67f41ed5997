/*
 * Draws a one-line label row with an icon over a background that fades from a solid tint to
 * transparent. The isLeadTime flag picks both the tint and the icon, and textResId supplies the
 * label. The left edge is rounded and the right edge is left open.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun EbookDetailExclusiveBanner(
    uiModel: EbookDetailExclusiveBannerUiModel,
    modifier: Modifier = Modifier,
) {
    // The two fixed ARGB values are opaque, so the gradient's start is always fully solid.
    val backgroundColor = Color(if (uiModel.isLeadTime) 0xFFFFDDDD else 0xFFFFECBD)
    val iconRes = if (uiModel.isLeadTime) R.drawable.ic_sell_staff_lead else R.drawable.ic_sell_exclusive

    // Clip comes before background, so the gradient is cut to the left-rounded shape; the 100 dp
    // radius gives a pill-like start.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 100.dp, bottomStart = 100.dp))
            .background(brush = Brush.horizontalGradient(colors = listOf(backgroundColor, backgroundColor.copy(alpha = 0f))))
            .padding(start = 8.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services treat it as decorative
        // and rely on the text.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        // The label is forced to a single line, and longer text is cut with an ellipsis.
        TunTypographyText(
            text = stringResource(uiModel.textResId),
            token = TunTypographyTextToken.BodyBase,
            color = colorResourceWithMode(R.color.color_static_base_black, true),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
