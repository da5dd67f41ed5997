/*
 * Draws a section header with a bold title and a clock-icon row for the period label, plus an
 * optional secondary subtitle line below. The caller passes plain strings and an optional click
 * callback, and the function keeps no state of its own. The help icon beside the title depends on
 * two parameters at once, so passing only one of them hides it. Colours come from the shared
 * dashboard palette, and the previews render the header inside the dashboard preview frame.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

/**
 * The modifier is applied only to the outer column, so any width or padding the caller sets wraps
 * all rows. The defaults give a header with no subtitle and no icon.
 */
@Composable
fun CreatorProgramSectionHeader(
    title: String,
    periodLabel: String,
    subtitle: String? = null,
    showIcon: Boolean = false,
    onIconClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Stacks up to three rows with 2dp gaps. The gap is added only between rows that are actually
    // composed.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            TunDBHelvethaicaText(
                text = title,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = AiCharacterDashboardPalette.textPrimary,
            )
            // The icon is only shown when it can actually be clicked
            if (showIcon && onIconClick != null) {
                // The click area matches the 18dp drawn size, because clickable follows size in
                // the modifier chain.
                Icon(
                    painter = painterResource(id = R.drawable.ic_question),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(18.dp)
                            .clickable(onClick = onIconClick),
                    tint = AiCharacterDashboardPalette.textPrimary,
                )
            }
        }

        // This row is always composed, so periodLabel is the one text line besides the title that
        // cannot be hidden.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.AccessTime,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AiCharacterDashboardPalette.textPrimary,
            )
            TunDBHelvethaicaText(
                text = periodLabel,
                fontSize = 16.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
        }

        // Only null removes the subtitle. An empty string still composes a text line and its 2dp
        // gap.
        if (subtitle != null) {
            TunDBHelvethaicaText(
                text = subtitle,
                fontSize = 16.sp,
                color = AiCharacterDashboardPalette.textSecondary,
            )
        }
    }
}

/**
 * Both previews use the same device and differ only in night mode. The subtitle is left null, so
 * only the title and period rows appear.
 */
@Preview(name = "Phone Day", device = Devices.PIXEL_6_PRO)
@Preview(name = "Phone Dark", device = Devices.PIXEL_6_PRO, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CreatorProgramSectionHeaderPreview() {
    AiCharacterDashboardPreviewFrame {
        CreatorProgramSectionHeader(
            title = "Rewards",
            periodLabel = "01-01-2026 - 30-01-2026",
            showIcon = true,
            onIconClick = {},
        )
    }
}
