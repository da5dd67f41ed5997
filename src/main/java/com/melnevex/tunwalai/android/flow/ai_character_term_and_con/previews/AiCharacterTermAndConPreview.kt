/*
 * Wraps preview content in a Material 3 theme using the default dark color scheme; the block
 * container also places it in a full-width box filled with the night surface color and inset by
 * 20dp.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
internal fun AiCharacterTermAndConPreviewSurface(
    content: @Composable () -> Unit
) {
    // darkColorScheme() is called with no arguments, so every color role takes the library's
    // default dark value.
    MaterialTheme(
        colorScheme = darkColorScheme()
    ) {
        content()
    }
}

@Composable
internal fun AiCharacterTermAndConPreviewBlockContainer(
    content: @Composable () -> Unit
) {
    AiCharacterTermAndConPreviewSurface {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = darkColorResource(colorRes = R.color.colorSurfaceNight))
                .padding(20.dp)
        ) {
            content()
        }
    }
}
