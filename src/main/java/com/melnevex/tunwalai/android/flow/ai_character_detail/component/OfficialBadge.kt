/*
 * Draws a small rounded badge with a 16dp icon beside the bold word "Exclusive", over a brush from
 * OfficialBadgeDefaults. It also previews the badge at phone and tablet sizes in day and night
 * modes. Every preview goes through one shared container, so preview setup changes in one place.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun OfficialBadge(
    modifier: Modifier = Modifier,
) {
    // backgroundBrush() is a function call, so the brush is requested again on every
    // recomposition.
    val backgroundBrush = OfficialBadgeDefaults.backgroundBrush()
    val contentColor = OfficialBadgeDefaults.contentColor

    // The background is applied before the padding, so the gradient also fills the 8dp side
    // insets. Swapping the order would leave those insets unpainted.
    Row(
        modifier = modifier
            .background(brush = backgroundBrush, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // text next to it.
        Image(
            painter = painterResource(R.drawable.verify_aichricater_ic),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        TunDBHelvethaicaText(
            text = "Exclusive",
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )
    }
}

/**
 * All four previews share the 0xFF121212 backdrop. The Dark variants only add UI_MODE_NIGHT_YES,
 * which affects night-qualified resources, not this backdrop.
 */
@Preview(
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    name = "Official Badge – Phone Day",
    backgroundColor = 0xFF121212,
)
@Composable
private fun OfficialBadgePhoneDayPreview() {
    OfficialBadgePreviewContainer()
}

@Preview(
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    name = "Official Badge – Phone Dark",
    backgroundColor = 0xFF121212,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun OfficialBadgePhoneDarkPreview() {
    OfficialBadgePreviewContainer()
}

/**
 * dpi=240 changes which drawable density is loaded, while the dp sizes stay the same.
 */
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    name = "Official Badge – Tablet Day",
    backgroundColor = 0xFF121212,
)
@Composable
private fun OfficialBadgeTabletDayPreview() {
    OfficialBadgePreviewContainer()
}

@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    name = "Official Badge – Tablet Dark",
    backgroundColor = 0xFF121212,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun OfficialBadgeTabletDarkPreview() {
    OfficialBadgePreviewContainer()
}

/**
 * Calls OfficialBadge with its default Modifier.
 */
@Composable
private fun OfficialBadgePreviewContainer() {
    OfficialBadge()
}
