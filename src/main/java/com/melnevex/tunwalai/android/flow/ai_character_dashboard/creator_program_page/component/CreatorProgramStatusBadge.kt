/*
 * Draws a small rounded status pill: a check or cross icon next to a text label, with one boolean
 * choosing the icon, the colours and the background together. The two previews show the positive
 * state in light and dark night modes inside the dashboard's preview frame.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

@Composable
fun CreatorProgramStatusBadge(
    label: String,
    isPositive: Boolean,
    modifier: Modifier = Modifier
) {
    // This tint is used only by the icon, so a negative badge shows a textSecondary icon next to a
    // label in textPrimary.
    val tint =
        if (isPositive) AiCharacterDashboardPalette.positive else AiCharacterDashboardPalette.textSecondary

    // The caller's modifier comes before background and padding, so any padding it adds sits
    // outside the coloured pill.
    Row(
        modifier = modifier
            .background(
                if (isPositive) {
                    // The positive colour at 18% alpha gives a faint wash behind a label drawn in
                    // the full positive colour.
                    AiCharacterDashboardPalette.positive.copy(alpha = 0.18f)
                } else {
                    AiCharacterDashboardPalette.surfaceAlt
                },
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the label alone carries the status for screen
        // readers.
        Icon(
            imageVector = if (isPositive) Icons.Rounded.Check else Icons.Rounded.Close,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = tint
        )
        TunDBHelvethaicaText(
            text = label,
            fontSize = 14.sp,
            color = if (isPositive) {
                AiCharacterDashboardPalette.positive
            } else {
                AiCharacterDashboardPalette.textPrimary
            },
        )
    }
}

@Preview(
    name = "Phone Day",
    device = "id:pixel_6_pro",
)
@Preview(
    name = "Phone Dark",
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun CreatorProgramStatusBadgePreview() {
    AiCharacterDashboardPreviewFrame {
        // The 20.dp outer padding leaves a visible margin around the pill in the preview.
        CreatorProgramStatusBadge(
            label = "สถานะ: อนุมัติแล้ว",
            isPositive = true,
            modifier = Modifier.padding(20.dp),
        )
    }
}
