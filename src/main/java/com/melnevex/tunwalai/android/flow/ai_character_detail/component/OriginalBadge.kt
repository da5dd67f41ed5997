/*
 * Draws a small rounded pill holding a smile icon and the bold white label "Original" on a
 * gradient brush from OriginalBadgeDefaults. Four previews show it at phone and tablet sizes in
 * day and dark mode, each through one shared container that calls the badge with its default
 * modifier.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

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
fun OriginalBadge(modifier: Modifier = Modifier) {
    // The background comes before the padding, so the gradient also fills the 8dp horizontal
    // inset. With zero vertical padding, the row's height comes from its tallest child, here the
    // 18sp label.
    Row(
        modifier = modifier
            .background(
                brush = OriginalBadgeDefaults.backgroundBrush(),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null content description because the label beside it already gives the
        // meaning to accessibility services.
        Image(
            painter = painterResource(id = R.drawable.smile),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )

        // The row centres its children vertically, so the 16dp icon sits level with this taller
        // text line.
        TunDBHelvethaicaText(
            text = "Original",
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )
    }
}

// --- Previews (Phone & Tablet, Day & Dark) ---
@Preview(name = "Original Badge – Phone Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=411dp,height=891dp")
@Composable
private fun OriginalBadgePhoneDayPreview() { OriginalBadgePreviewContainer() }

/**
 * The uiMode value 0x20 is the night-mode flag. All four previews share the dark 0xFF121212
 * backdrop, so the white label stays readable in the Day variants too.
 */
@Preview(name = "Original Badge – Phone Dark", showBackground = true, backgroundColor = 0xFF121212, uiMode = 0x20, device = "spec:width=411dp,height=891dp")
@Composable
private fun OriginalBadgePhoneDarkPreview() { OriginalBadgePreviewContainer() }

@Preview(name = "Original Badge – Tablet Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun OriginalBadgeTabletDayPreview() { OriginalBadgePreviewContainer() }

@Preview(name = "Original Badge – Tablet Dark", showBackground = true, backgroundColor = 0xFF121212, uiMode = 0x20, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun OriginalBadgeTabletDarkPreview() { OriginalBadgePreviewContainer() }

/**
 * All previews render through this one container, so a change here shows up in all four.
 */
@Composable
private fun OriginalBadgePreviewContainer() {
    OriginalBadge()
}
