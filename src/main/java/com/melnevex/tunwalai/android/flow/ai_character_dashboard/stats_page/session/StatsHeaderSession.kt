/*
 * Draws the header block of a stats page as four stacked parts: a title with a tappable report
 * link, a pill-shaped strip with one chip per StatsPeriod value, a clock icon beside the period
 * range, and a last-updated line. It keeps no state of its own. The caller passes in the selected
 * period and all labels, and receives taps through onTransferReportClick and onPeriodSelected. The
 * chip highlight moves only when the caller recomposes with a new selectedPeriod. isActive gates
 * the report link, while periodEnabled gates only period selection.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component.StatsPeriodChip

/**
 * periodEnabled defaults to true, so callers that never lock the period picker can leave it out;
 * modifier is applied only to the outer Column.
 */
@Composable
fun StatsHeaderSession(
    title: String,
    transferReportLabel: String,
    selectedPeriod: StatsPeriod,
    periodRangeLabel: String,
    lastUpdatedLabel: String,
    isActive: Boolean,
    periodEnabled: Boolean = true,
    onTransferReportClick: () -> Unit,
    onPeriodSelected: (StatsPeriod) -> Unit,
    modifier: Modifier = Modifier
) {
    // Puts a 10dp gap between each of the four parts of the header.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the title to the left edge and the report link to the right edge,
        // whatever the title length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TunDBHelvethaicaText(
                text = title,
                fontSize = 24.sp,
                color = AiCharacterDashboardPalette.textPrimary
            )
            // The same isActive flag turns the click on or off and picks the colour of both the
            // label and the arrow. When it is false, taps are ignored and the link is drawn in
            // textMuted, so how the link looks always matches how it behaves.
            Row(
                modifier = Modifier.clickable(
                    enabled = isActive,
                    onClick = onTransferReportClick
                ),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TunDBHelvethaicaText(
                    text = transferReportLabel,
                    fontSize = 20.sp,
                    color = if (isActive) AiCharacterDashboardPalette.accentWarm else AiCharacterDashboardPalette.textMuted
                )
                // The arrow has a null contentDescription, so accessibility services skip it; the
                // label in the same clickable row carries the meaning.
                Icon(
                    imageVector = Icons.Filled.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = if (isActive) AiCharacterDashboardPalette.accentWarm else AiCharacterDashboardPalette.textMuted
                )
            }
        }

        // A 999dp corner radius is larger than half the row's height, so the ends come out fully
        // round. Padding comes after background, so the chips sit 2dp inside the pill.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AiCharacterDashboardPalette.chipBackground, RoundedCornerShape(999.dp))
                .padding(2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Chips follow the declaration order of StatsPeriod. Each chip has weight 1f, so n
            // periods share the width left after the (n - 1) 4dp gaps equally. For example, three
            // periods lose 8dp to gaps and split the rest in thirds.
            StatsPeriod.entries.forEach { period ->
                StatsPeriodChip(
                    label = period.displayLabel,
                    selected = selectedPeriod == period,
                    onClick = {
                        if (periodEnabled) {
                            // The chip itself is never disabled. When periodEnabled is false, taps
                            // still reach the chip, but the callback is skipped, so the selection
                            // stays where it is.
                            onPeriodSelected(period)
                        }
                    },

                    modifier = Modifier.weight(1f)
                )
            }
        }

        // This row has no fillMaxWidth, so it is only as wide as the icon and range text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.AccessTime,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AiCharacterDashboardPalette.textPrimary
            )
            TunDBHelvethaicaText(
                text = periodRangeLabel,
                fontSize = 16.sp,
                color = AiCharacterDashboardPalette.textPrimary
            )
        }

        // Uses textSecondary so the timestamp reads as less important than the range line above
        // it.
        TunDBHelvethaicaText(
            text = lastUpdatedLabel,
            fontSize = 16.sp,
            color = AiCharacterDashboardPalette.textSecondary
        )
    }
}

@Composable
@Preview(device = Devices.PIXEL_6_PRO, name = "Phone Day")
@Preview(device = Devices.PIXEL_6_PRO, name = "Phone Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(device = Devices.TABLET, name = "Tablet Day")
@Preview(device = Devices.TABLET, name = "Tablet Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun StatsHeaderSessionPreview() {
    AiCharacterDashboardPreviewFrame {
        // The sample passes isActive = true so the link shows in its accent colour, selects
        // ThirtyDays so one chip is highlighted, and leaves periodEnabled at its default.
        StatsHeaderSession(
            title = "สถิติทั้งหมด",
            transferReportLabel = "ถอดรายงาน",
            selectedPeriod = StatsPeriod.ThirtyDays,
            periodRangeLabel = "1 ม.ค. - 31 ก.ค. 2025",
            lastUpdatedLabel = "อัปเดตล่าสุด 12 ส.ค. 2025, 12:18 น.",
            isActive = true,
            onTransferReportClick = {},
            onPeriodSelected = {}
        )
    }
}
