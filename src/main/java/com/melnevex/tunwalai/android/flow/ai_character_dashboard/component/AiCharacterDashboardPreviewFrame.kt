/*
 * Wraps preview content in a dark Material 3 theme and a full-size box. The box is filled with the
 * palette background, padded by 16dp and aligned to the top-start. Dashboard components therefore
 * preview against the screen background they are drawn on.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette

@Composable
internal fun AiCharacterDashboardPreviewFrame(
    content: @Composable () -> Unit,
) {
    // darkColorScheme() is called with its defaults, so Material components inside use the stock
    // dark colors, not the palette values.
    MaterialTheme(colorScheme = darkColorScheme()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AiCharacterDashboardPalette.background)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
