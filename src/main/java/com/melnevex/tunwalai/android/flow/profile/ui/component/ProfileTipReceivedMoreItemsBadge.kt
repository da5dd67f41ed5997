/*
 * Draws a pill-shaped badge with one unwrapped line of text, such as a count of further items, and
 * calls the given callback when tapped.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ProfileTipReceivedMoreItemsBadge(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifiers apply outermost first, so the circular background and the click target both cover
    // the 8 dp by 2 dp padding added after them. The caller's modifier comes before all of them.
    TunTypographyText(
        text = text,
        token = TunTypographyTextToken.ActionLargeStrong,
        modifier = modifier
            .background(
                color = colorResource(R.color.color_background_neutral_tertiary),
                shape = CircleShape
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = colorResource(R.color.color_text_neutral_disabled),
        maxLines = 1,
        softWrap = false
    )
}

@Preview(name = "More Tip Items Badge")
@Composable
private fun ProfileTipReceivedMoreItemsBadgePreview() {
    // A label like "+14" shows the overflow-count use this badge is sized for.
    ProfileTipReceivedMoreItemsBadge(text = "+14", onClick = { })
}
