/*
 * Shows the placeholder for an empty additional-memory list: a centered title and a create button
 * inside a dashed, rounded frame. The caller supplies the click handler and whether the button can
 * be pressed. The preview renders it under a dark color scheme.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.extension.dashedBorder

@Composable
fun AiCharacterAdditionalMemoryEmptyState(
    enabled: Boolean,
    onAddClick: () -> Unit
) {
    // The modifier order matters: the dashed border is drawn around the full width first, and only
    // then does padding inset the content by 18 dp sideways and 48 dp vertically. Swapping the two
    // would draw the border tight around the title and button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .dashedBorder(
                color = darkColorResource(R.color.colorGray400),
                strokeWidth = 1.dp,
                cornerRadius = 24.dp,
                intervals = floatArrayOf(10f, 6f)
            )
            .padding(horizontal = 18.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_additional_memory_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorGray900)
        )

        // When enabled is false the button is shown disabled and taps never reach onAddClick, so
        // the caller can block creation without hiding the button.
        Button(
            onClick = onAddClick,
            enabled = enabled,
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = darkColorResource(R.color.colorTunwalai700),
                contentColor = Color.Black
            )
        ) {
            Text(text = stringResource(R.string.ai_character_additional_memory_create))
        }
    }
}

/**
 * Two previews on the same device, the second in night UI mode; both wrap the content in
 * darkColorScheme, so only resources that depend on night mode can differ between them.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterAdditionalMemoryEmptyStatePreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterAdditionalMemoryEmptyState(
            enabled = true,
            onAddClick = {}
        )
    }
}
