/*
 * Renders a last-updated row for the AI character detail screen. It shows a fixed Thai heading on
 * the left and the caller's label on the right, with a thin dark divider and 16dp of space above
 * and below. The caller's modifier is applied only to the outer Column, so the caller decides the
 * width.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.lastupdate

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun AiCharacterDetailLastUpdatedSection(
    label: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(color = Color(0xFF2E2E2E), thickness = 1.dp)
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The heading and the label share font size and colour and differ only in weight, Bold
            // here and Medium for the label.
            TunDBHelvethaicaText(
                text = "อัปเดตล่าสุด",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFDDDDDD),
            )
            // The weighted spacer takes the width left in the Row after both texts, which pushes
            // the label to the far end.
            Spacer(modifier = Modifier.weight(1f))
            TunDBHelvethaicaText(
                text = label,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFDDDDDD),
            )
        }
        // This mirrors the top spacer and divider, so the row sits evenly between two rules.
        Spacer(modifier = Modifier.height(16.dp))
        Divider(color = Color(0xFF2E2E2E), thickness = 1.dp)
    }
}

/**
 * The preview uses a black night-mode background and a fixed phone-sized frame, so the light grey
 * text and the dark dividers show as they would in use.
 */
@Preview(
    name = "AI Character Profile Details – Dark",
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp"
)
@Composable
private fun AiCharacterDetailLastUpdatedSectionPreview() {
    MaterialTheme {
        Surface(color = Color.Black) {
            // fillMaxWidth gives the section a full width for the weighted spacer to spread
            // across.
            AiCharacterDetailLastUpdatedSection(
                label = "ทดสอบ",
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
