/*
 * Draws a fixed-size rounded badge with an 18+ eye icon beside a white caption, where the caller
 * picks the message and background colour. Four previews show the same sample badge through one
 * shared container, varying only the device size and night mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun AgeRestrictionBadge(
    message: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Background is applied before padding, so the colour fills the whole 382 by 60dp rounded
    // shape. The 8dp top and bottom padding leaves 44dp of height for content, which fits the 24dp
    // icon centred vertically.
    Row(
        modifier = modifier
            .width(382.dp)
            .height(60.dp)
            .background(
                color = color,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_18_plus_eye),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        // With 12dp start padding, a 24dp icon and this 8dp gap, the text begins 12 + 24 + 8 =
        // 44dp from the badge's left edge.
        Spacer(modifier = Modifier.width(8.dp))

        // Text colour is always white whatever background the caller passes. Turning off font
        // padding keeps the 18sp line close to its glyph height so it centres level with the icon.
        TunDBHelvethaicaText(
            text = message,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = Color.White,
            includeFontPadding = false
        )

    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Age Restriction Badge – Phone Day",
    device = "spec:width=411dp,height=891dp"
)
@Composable
private fun AgeRestrictionBadgePhoneDayPreview() {
    AgeRestrictionBadgePreviewContainer()
}

/**
 * Night mode is set here, but the badge reads no theme values, so it renders with the same colours
 * as the day variant.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Age Restriction Badge – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AgeRestrictionBadgePhoneDarkPreview() {
    AgeRestrictionBadgePreviewContainer()
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Age Restriction Badge – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun AgeRestrictionBadgeTabletDayPreview() {
    AgeRestrictionBadgePreviewContainer()
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Age Restriction Badge – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AgeRestrictionBadgeTabletDarkPreview() {
    AgeRestrictionBadgePreviewContainer()
}

/**
 * Every preview calls this container, so the sample message and the red background are set in one
 * place.
 */
@Composable
private fun AgeRestrictionBadgePreviewContainer() {
    AgeRestrictionBadge(
        message = "คอนเทนต์นี้เหมาะสำหรับผู้อายุ 18 ปีขึ้นไป",
        color = Color(0xFFD74755)
    )
}
