/*
 * Draws a full-width black bar holding a single save button for editing an AI character. The
 * caller owns all state: it passes isLoading and enabled and receives taps through onSaveClick,
 * while the bar keeps nothing of its own.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Bottom navigation bar for AI Character Edit screen.
 */
@Composable
fun AiCharacterEditBottomNav(
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Resolves R.color.colorTunwalai700 through darkColorResource and uses it as the container
    // color of the enabled button.
    val orangeColor = darkColorResource(R.color.colorTunwalai700)
    // Loading overrides enabled. For example, enabled = true with isLoading = true gives false, so
    // the button takes its gray disabled colors and a tap does not call onSaveClick.
    val isEnabled = enabled && !isLoading

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = Color.Black,
    ) {
        // The insets and margins come before height, so the 40 dp applies to the visible button.
        // The black Surface grows to hold the navigation-bar inset plus 16 dp above and 8 dp
        // below.
        Button(
            onClick = onSaveClick,
            enabled = isEnabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = orangeColor,
                contentColor = Color.White,
                disabledContainerColor = Color(0xFF3A3A3A),
                disabledContentColor = Color(0xFF9F9F9F),
            ),
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .height(40.dp),
        ) {
            // The text sets its own color from isEnabled: 0xFF121212 on the accent color when
            // usable, otherwise the same gray as disabledContentColor. The label switches to the
            // loading text while isLoading is true.
            TunDBHelvethaicaText(
                text = if (isLoading) "กำลังบันทึก..." else "บันทึก",
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = if (isEnabled) Color(0xFF121212) else Color(0xFF9F9F9F),
                softWrap = true,
            )
        }
    }
}

/**
 * Both previews render the default state, enabled and not loading; the second adds night mode.
 */
@Preview(
    name = "Edit Bottom Nav – Enabled",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "Edit Bottom Nav – Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterEditBottomNavPreview() {
    Surface(color = Color(0xFF121212)) {
        AiCharacterEditBottomNav(onSaveClick = {})
    }
}

@Preview(
    name = "Edit Bottom Nav – Loading",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterEditBottomNavLoadingPreview() {
    Surface(color = Color(0xFF121212)) {
        // With isLoading = true the button is disabled, so this shows the gray colors and the
        // loading label.
        AiCharacterEditBottomNav(isLoading = true, onSaveClick = {})
    }
}
