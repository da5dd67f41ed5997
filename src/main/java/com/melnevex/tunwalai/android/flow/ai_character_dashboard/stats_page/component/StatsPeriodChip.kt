/*
 * Draws a tappable pill-shaped period label for the stats page, filled with the warm accent and
 * given a different text color when selected, plus a day and night preview. The caller owns the
 * selection: it passes `selected` in and updates it through `onClick`, and the chip keeps no state
 * of its own.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

@Composable
fun StatsPeriodChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after background and clickable, so the 4dp vertical inset lies inside both the
    // fill and the touch area. Horizontal padding is zero, so width comes from the label or the
    // caller's modifier. The 999dp radius is larger than the chip's height, so the ends round
    // fully.
    Box(
        modifier =
            modifier
                .background(
                    if (selected) AiCharacterDashboardPalette.accentWarm else Color.Transparent,
                    RoundedCornerShape(999.dp),
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 0.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text color follows `selected` just as the background does, so it switches together
        // with the fill.
        TunDBHelvethaicaText(
            text = label,
            fontSize = 18.sp,
            color = if (selected) AiCharacterDashboardPalette.chipSelectedText else AiCharacterDashboardPalette.textPrimary,
        )
    }
}

@Preview(name = "Phone Day", device = Devices.PIXEL_6_PRO)
@Preview(name = "Phone Dark", device = Devices.PIXEL_6_PRO, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun StatsPeriodChipPreview() {
    // The frame gives the chip its dashboard surroundings, and only the selected state is shown
    // here.
    AiCharacterDashboardPreviewFrame {
        StatsPeriodChip(label = "24 ชั่วโมง", selected = true, onClick = {})
    }
}
