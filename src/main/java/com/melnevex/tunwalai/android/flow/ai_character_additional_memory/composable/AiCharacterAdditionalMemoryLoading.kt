/*
 * Shows a loading state that fills the space it is given, with a single circular progress
 * indicator centred in it. It takes only a modifier, so any size or padding comes from the caller.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
internal fun AiCharacterAdditionalMemoryLoading(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The colour is fixed here rather than taken from MaterialTheme, so it stays the same
        // under light and dark schemes.
        CircularProgressIndicator(color = Color(0xFFFFA64D))
    }
}

@Preview(
    device = "id:pixel_6_pro"
)
@Preview(
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterAdditionalMemoryLoadingPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
        content = {

            AiCharacterAdditionalMemoryLoading(
                modifier = Modifier
            )
        }
    )
}
