/*
 * Draws the AI character dashboard's tab bar, with one equal-width column per tab entry, each a
 * label above an underline. The caller owns the selection: the row only reports taps and redraws
 * when a new selected tab is passed in. An extension gives each tab its fixed label, and a preview
 * shows the row in day and dark modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.AiCharacterDashboardTab

/**
 * Tapping a tab only calls onTabSelected, so the highlight moves only when the caller passes the
 * tapped tab back as selectedTab.
 */
@Composable
fun AiCharacterDashboardTabRow(
    selectedTab: AiCharacterDashboardTab,
    onTabSelected: (AiCharacterDashboardTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AiCharacterDashboardPalette.background)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Tabs appear in the enum's declaration order.
        AiCharacterDashboardTab.entries.forEach { tab ->
            val isSelected = tab == selectedTab
            // weight(1f) splits the width left after the 16dp side padding evenly, so on a 360dp
            // row two tabs get (360 - 32) / 2 = 164dp each.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onTabSelected(tab) }
                    .background(AiCharacterDashboardPalette.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.padding(bottom = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    TunDBHelvethaicaText(
                        text = tab.toDisplayLabel(),
                        fontSize = 18.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        color = if (isSelected) {
                            AiCharacterDashboardPalette.textPrimary
                        } else {
                            AiCharacterDashboardPalette.textMuted
                        },
                    )
                }

                // This Box has no content, so its height comes from the top padding alone: 2dp
                // when selected, otherwise 1dp. Background comes before padding, so the padded
                // area is filled.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (isSelected) {
                                AiCharacterDashboardPalette.accentWarm
                            } else {
                                AiCharacterDashboardPalette.border
                            },
                        )
                        .padding(top = if (isSelected) 2.dp else 1.dp),
                )
            }
        }
    }
}

/**
 * The when has no else branch, so a new tab entry won't compile until it gets a label here.
 */
fun AiCharacterDashboardTab.toDisplayLabel(): String = when (this) {
    AiCharacterDashboardTab.CreatorProgram -> "เงื่อนไขการรับรายได้"
    AiCharacterDashboardTab.Stats -> "รายงานสถิติ"
}

/**
 * Both previews use the same device and differ only in night mode, so the palette can be checked
 * in both themes.
 */
@Preview(
    name = "Phone Day",
    device = "id:pixel_6_pro",
)
@Preview(
    name = "Phone Dark",
    uiMode = UI_MODE_NIGHT_YES,
    device = "id:pixel_6_pro",
)
@Composable
private fun AiCharacterDashboardTabRowPreview() {
    AiCharacterDashboardPreviewFrame {
        AiCharacterDashboardTabRow(
            selectedTab = AiCharacterDashboardTab.Stats,
            onTabSelected = {},
        )
    }
}
