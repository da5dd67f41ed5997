/*
 * Draws a caller-formatted quantity label as one unwrapped line inside a pill-shaped badge. The
 * badge has the base background colour and a 1 dp subtle neutral border. The label is shown as
 * given, with no formatting applied here.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
internal fun ProfileTipReceivedGiftCountBadge(
    quantityLabel: String,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. Clipping comes before the background so the fill follows the
    // circle shape. Padding comes last, so it insets only the text and the border stays at the
    // outer edge.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .background(colorResource(R.color.color_base_bg_base))
                .border(1.dp, colorResource(R.color.color_border_neutral_subtle), CircleShape)
                .padding(
                    horizontal = 8.dp,
                    vertical = 2.dp,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // With maxLines = 1 and softWrap = false, a long label stays on a single line instead of
        // breaking across lines.
        TunTypographyText(
            text = quantityLabel,
            token = TunTypographyTextToken.ActionLargeStrong,
            color = colorResource(R.color.color_text_neutral_tertiary),
            maxLines = 1,
            softWrap = false,
        )
    }
}

@Preview(name = "Gift Count Badge")
@Composable
private fun ProfileTipReceivedGiftCountBadgePreview() {
    // Uses a long label, so the preview shows the badge at a wide size.
    ProfileTipReceivedGiftCountBadge(quantityLabel = "x999.9k")
}
